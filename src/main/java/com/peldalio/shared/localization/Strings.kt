/*
 * Declares the full set of user-facing texts that each language implementation must supply, read
 * through LocalizationManager.strings. Fixed messages are read-only properties, and messages with
 * details are functions that take only String parameters, so callers format numbers, ranges and
 * lists before calling. Each implementation chooses how it produces a property; the French one
 * computes them lazily. Adding a member here means every implementing class must override it
 * before it compiles.
 */
package com.peldalio.shared.localization

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface Strings {
    val card_access_token_missing_client: String
    val tokenize_card_info_mandatory_client: String

    val apple_pay_not_compatible_client: String
    val apple_pay_authorization_unavailable_client: String
    val apple_pay_authorization_closed_client: String
    val apple_pay_transaction_failed_client: String
    val swapping_time_environment_client: String
    val peldalio_cancelled_client: String

    val error_processing_card_client: String
    val error_processing_payout_client: String
    val error_processing_payment_client: String

    fun input_length_error(textLength: String, validLengths: String): String
    fun input_range_error(intValue: String, range: String): String

    val input_empty: String
    val input_non_digit: String
    val input_luhn_fail: String
    val input_non_numeric: String
    val input_non_alphabet: String

    fun invalid_field(field: String): String

    /**
     * Field labels, usable as the argument to invalid_field and missing_fields to name the field
     * in those messages.
     */
    val card_number: String
    val expiry_month: String
    val expiry_year: String
    val cvv: String
    fun missing_fields(fields: String): String
    fun redundant_fields(fields: String): String
    fun validator_not_exist(type: String): String
    val card_holder_name: String
    val invalid_intent_type: String
    fun unsupported_payment_intent_method(methodType: String): String
    fun unsupported_payout_intent_method(methodType: String): String
    fun unknown_type(type: String): String
    val no_internet_connection: String
    val something_wrong: String
    val payment_intent_data_null: String
    val expiration_date_past: String
    val tokenizing_card_error: String
    val required_public_api_key_generate_token: String
    val get_methods_not_allowed_for_payout: String
    val required_public_api_key_get_methods: String
    val required_currency_get_methods: String
}
