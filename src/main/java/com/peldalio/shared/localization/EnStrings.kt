/*
 * Supplies the English text for each message the Strings interface requires. This covers card and
 * ApplePay client errors, payment, payout and intent failures, input validation messages and field
 * labels. Fixed messages are lazy properties, so each string is created on first read and then
 * reused. Messages with variable parts are functions that interpolate their String arguments on
 * every call. The class holds no other state.
 */
package com.peldalio.shared.localization

class EnStrings : Strings {
    /**
     * The default lazy mode is synchronized, so concurrent first reads still get a single cached
     * value.
     */
    override val card_access_token_missing_client: String by lazy {
        "Card access token is missing."
    }

    override val tokenize_card_info_mandatory_client: String by lazy {
        "tokenizeCardInfo is mandatory. Please use the method set(tokenizeCardInfo:TokenizeCardInfo)."
    }

    override val apple_pay_not_compatible_client: String by lazy { "This device is not compatible with ApplePay." }
    override val apple_pay_authorization_unavailable_client: String by lazy { "Unable to present ApplePay authorization." }
    override val apple_pay_authorization_closed_client: String by lazy { "User closed ApplePay authorization." }
    override val apple_pay_transaction_failed_client: String by lazy { "ApplePay transaction failed." }

    override val swapping_time_environment_client: String by lazy { "Swapping time and environment" }
    override val peldalio_cancelled_client: String by lazy { "PeldaLio cancelled" }

    override val error_processing_card_client: String by lazy { "Sorry, we encountered an error while processing your card. Please try again later or you may want to check your dashboard for more details on the status of your card." }
    override val error_processing_payout_client: String by lazy { "Sorry, we encountered an error while processing your payout. Please try again later or you may want to check your dashboard for more details on the status of your payout." }
    override val error_processing_payment_client: String by lazy { "Sorry, we encountered an error while processing your payment. Please try again later or you may want to check your dashboard for more details on the status of your payment." }

    /**
     * input_non_digit and input_non_numeric have nearly the same wording but are separate keys, so
     * editing one leaves the other unchanged.
     */
    override val input_empty: String by lazy { "The input text is empty." }
    override val input_non_digit: String by lazy { "The input text contains non-digit characters." }
    override val input_luhn_fail: String by lazy { "The input text does not pass the Luhn check." }
    override val input_non_numeric: String by lazy { "The input text contains non-numeric characters." }
    override val input_non_alphabet: String by lazy { "The input text contains non-alphabet characters." }
    /**
     * These field labels can be passed to the message functions below: invalid_field(card_number)
     * yields "Card Number is invalid".
     */
    override val card_number: String by lazy { "Card Number" }
    override val expiry_month: String by lazy { "Expiry Month" }
    override val expiry_year: String by lazy { "Expiry Year" }
    override val cvv: String by lazy { "CVV" }
    override val card_holder_name: String by lazy { "Card Holder Name" }

    override val invalid_intent_type: String by lazy { "Invalid intent type, Card intent is not supported yet." }
    override val no_internet_connection: String by lazy { "No internet connection available." }
    override val something_wrong: String by lazy { "Oops, something went wrong. Please try again later." }
    override val payment_intent_data_null: String by lazy { "PaymentIntentData data is null" }
    override val expiration_date_past: String by lazy { "Expiration date is in the past." }
    override val tokenizing_card_error: String by lazy { "Something went wrong while tokenizing the card data." }
    override val required_public_api_key_get_methods: String by lazy { "publicApiKey on PeldaLio instance is required to get methods!" }
    override val required_public_api_key_generate_token: String by lazy { "publicApiKey on PeldaLio instance is required to generate a token!" }
    override val get_methods_not_allowed_for_payout: String by lazy { "getMethods is not allowed for payout!" }
    override val required_currency_get_methods: String by lazy { "currency on PeldaLio instance is required to get methods!" }

    /**
     * Each function takes Strings, so callers format numbers or lists beforehand; the argument is
     * inserted as is, without escaping or trimming.
     */
    override fun invalid_field(field: String) = "${field} is invalid"
    /**
     * Takes a single String, so several fields must be joined by the caller: "CVV, Expiry Month"
     * gives "CVV, Expiry Month is required".
     */
    override fun missing_fields(fields: String) = "${fields} is required"
    /**
     * redundant_fields("CVV") returns "Redundant: CVV"; unlike the two functions above, the label
     * comes before the argument.
     */
    override fun redundant_fields(fields: String): String = "Redundant: ${fields}"
    override fun unknown_type(type: String): String = "Unknown type: ${type}"
    override fun unsupported_payment_intent_method(methodType: String): String =
        "Method type ${methodType} is not supported in payment intents."

    override fun unsupported_payout_intent_method(methodType: String): String =
        "Method type ${methodType} is not supported in payout intents."

    /**
     * input_length_error("15", "16, 19") yields "The length of the input text (15) does not match
     * the allowed lengths: 16, 19."
     */
    override fun input_length_error(textLength: String, validLengths: String): String =
        "The length of the input text (${textLength}) does not match the allowed lengths: ${validLengths}."

    /**
     * input_range_error("13", "1..12") yields "The value of the input (13) is outside the allowed
     * range: 1..12.", with the range text shown exactly as passed.
     */
    override fun input_range_error(intValue: String, range: String): String =
        "The value of the input (${intValue}) is outside the allowed range: ${range}."

    /**
     * validator_not_exist("cvv") returns "Validator does not exist for type: cvv", with no
     * trailing period added.
     */
    override fun validator_not_exist(type: String): String =
        "Validator does not exist for type: ${type}"

}
