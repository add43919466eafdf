package commerce

/** A transaction as the core records it: amount, currency code and the caller's reference. */
class PriceData private constructor(val amount: Float, val currencyCode: String, val reference: String?) {
    class Builder(private val amount: Float, private val currencyCode: String) {
        private var reference: String? = null

        fun setReference(reference: String): Builder = apply { this.reference = reference }

        fun build() = PriceData(amount, currencyCode, reference)
    }
}
