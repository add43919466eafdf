/*
 * Turns an amount, a currency and an optional reference into a PriceData through its Builder,
 * using the currency's code.
 */
package analytics.core

import commerce.PriceData

class PriceInfo(
    private val amount: Float,
    private val currency: Currency,
    private val reference: String?,
) {
    fun toCartItem(): PriceData =
        PriceData.Builder(
            amount,
            currency.code
        )
            .apply {
                // setReference is called only for a non-null reference.
                reference?.let { setReference(it) }
            }.build()
}
