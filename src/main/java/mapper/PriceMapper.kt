package mapper

import analytics.core.Currency
import analytics.core.PriceInfo

/**
 * Transactions from JS: the currency comes as its code (the module's CURRENCY_* constants), the
 * transaction id as a number or a string; an unknown code maps to UNK.
 */
object PriceMapper {
    fun fromCurrencyCode(amount: Float, transactionId: Int, currencyCode: String?): PriceInfo =
        PriceInfo(amount, currency(currencyCode), transactionId.toString())

    fun fromCurrency(amount: Float, transactionId: String, currencyCode: String?): PriceInfo =
        PriceInfo(amount, currency(currencyCode), transactionId)

    private fun currency(code: String?) = code?.let { Currency.fromCode(it) } ?: Currency.UNK
}
