package com.peldalio.shared.securevault.collectors

import com.peldalio.shared.datasource.network.model.vault.CardFieldState
import com.peldalio.shared.datasource.network.model.vault.CardFormState
import com.peldalio.shared.di.PeldaLioStore
import com.peldalio.shared.localization.LocalizationManager
import com.peldalio.shared.securevault.exceptions.ValidationException
import com.peldalio.shared.securevault.fields.FieldType
import com.peldalio.shared.securevault.utils.getCurrentMonth
import com.peldalio.shared.securevault.utils.getCurrentYear
import com.peldalio.shared.util.DefaultLogManager
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Builds one CardFormState from the values held by FieldManager; brand-specific rules come from
 * CardBrandManager.
 */
@Instrumented
internal class FormValidator(
    private val fieldManager: FieldManager,
    private val cardBrandManager: CardBrandManager
) {
    // Validate form card fields
    internal fun validateFields(): CardFormState {
        // The three checks are merged in order, and a later check replaces an earlier entry for
        // the same FieldType. A present field's existence entry is replaced by its value check,
        // and an expiry entry is replaced by the date check only when the earlier checks found it valid.
        val fields = mutableMapOf<FieldType, CardFieldState>()

        fields.putAll(validateAllFieldsExist())
        fields.putAll(validateAllFieldsValid())
        validateDateIsNotInPast().forEach { (fieldType, state) ->
            if (fields[fieldType]?.isValid != false) fields[fieldType] = state
        }

        // The form is valid only when every merged entry is valid; a single failing field makes
        // the whole form invalid.
        return CardFormState(
            isValid = fields.values.all { it.isValid },
            fields = fields
        )
    }

    /**
     * Validates if all required fields are present in the form
     *
     * This method checks if each FieldType exists in the form fields.
     * It performs the following steps:
     * 1. Filters out all non-required fields (All fields are required by default,
     * the card holder name only when the card form configuration requires it).
     * 2. Determines which required fields are missing
     * 3. Creates CardFieldState objects for each required field, indicating whether it's present or missing
     * 4. Adds missing status and error message to the CardFieldState for missing fields
     *
     * @return A map of CardFieldState per required FieldType indicating whether it is present
     *
     * @see CardFieldState
     * @see FieldType
     */
    internal fun validateAllFieldsExist(): Map<FieldType, CardFieldState> {
        val fields = mutableMapOf<FieldType, CardFieldState>()

        // CARD_HOLDER_NAME is kept only when the card form configuration requires it; every other
        // FieldType is always required.
        val requiredFieldTypes = FieldType.entries.filter {
            it != FieldType.CARD_HOLDER_NAME ||
                PeldaLioStore.cardFormConfiguration.isCardHolderNameRequired
        }

        val missingFields = requiredFieldTypes.filter { fieldType ->
            !fieldManager.containsField(fieldType)
        }

        // Every required type gets an entry, whether present or missing, so a missing field is
        // reported invalid unless a later check replaces it.
        requiredFieldTypes.forEach { fieldType ->
            val isMissing = fieldType in missingFields

            fields[fieldType] =
                CardFieldState(
                    isValid = !isMissing,
                    errorMessage = if (isMissing) {
                        LocalizationManager.strings
                            .missing_fields(fieldType.label)
                    } else {
                        null
                    },
                    formattedValue = fieldManager.getFormattedValue(fieldType) ?: "",
                    fieldType = fieldType,
                    cardBrand = cardBrandManager.brandChangeFlow.value,
                    length = fieldManager.getFormattedValue(fieldType)?.length ?: 0
                )
        }

        return fields
    }

    /**
     * Validates the values of all fields in the form.
     *
     * This method iterates through all fields and performs the following steps for each:
     * 1. Retrieves the appropriate validator for the field type using the cardBrandManager.
     * 2. Attempts to validate the field's unformatted value.
     * 3. Creates a CardFieldState with the validation result, including:
     *    - Validation status (isValid)
     *    - Error message (if validation failed)
     *    - Formatted value
     *    - Field type
     *    - Associated card brand
     *    - Length of the unformatted value
     * 4. If validation fails, captures the exception and its message.
     *
     * The validation process is specific to each field type and card brand,
     * ensuring that all input adheres to the required format and rules.
     *
     * @see FieldType
     * @see CardFieldState
     */
    private fun validateAllFieldsValid(): Map<FieldType, CardFieldState> {
        val fields = mutableMapOf<FieldType, CardFieldState>()

        // Iterate through the existing form fields
        fieldManager.allFields.forEach { (field, value) ->
            try {
                // Validate field
                val validator = cardBrandManager.getValidator(
                    field,
                    fieldManager.getUnformattedValue(FieldType.CARD_NUMBER)
                )
                // An optional holder name that is empty or only whitespace is accepted without
                // running its validator; any non-blank value is still validated.
                val isValid = if (field == FieldType.CARD_HOLDER_NAME &&
                    !PeldaLioStore.cardFormConfiguration.isCardHolderNameRequired &&
                    value.unformattedValue.trim().isEmpty()
                ) {
                    true
                } else {
                    validator.validate(value.unformattedValue)
                }

                // Add the current field to the map
                fields[field] = CardFieldState(
                    isValid = isValid,
                    errorMessage = if (isValid) {
                        null
                    } else {
                        LocalizationManager.strings.invalid_field(field.label)
                    },
                    formattedValue = value.formattedValue,
                    fieldType = field,
                    cardBrand = cardBrandManager.brandChangeFlow.value,
                    length = value.unformattedValue.length
                )
            } catch (exception: Throwable) {
                // Any throwable marks the field invalid. Only a custom regex failure shows its own
                // message, falling back to the generic text when that message is null; every other
                // failure gets the generic invalid-field text.
                val errorMessage =
                    if (exception is ValidationException.CustomRegexValidationException) {
                        exception.message ?: LocalizationManager.strings.invalid_field(field.label)
                    } else {
                        LocalizationManager.strings.invalid_field(field.label)
                    }

                DefaultLogManager.verbose("error message $errorMessage")
                fields[field] = CardFieldState(
                    isValid = false,
                    errorMessage = errorMessage,
                    formattedValue = value.formattedValue,
                    fieldType = field,
                    cardBrand = cardBrandManager.brandChangeFlow.value,
                    length = value.unformattedValue.length
                )
            }
        }

        return fields
    }

    /**
     * Validates that the expiration date is not in the past
     *
     * This method performs the following steps:
     * 1. Retrieves the current year and month
     * 2. Extracts the unformatted values for expiry month and year
     * 3. Validates that the expiry date is not earlier than the current date
     * 4. Returns the CardFieldState of the expiry year and month indicating whether they are valid or not
     *
     * @return Map of CardFieldState with validation result:
     *         - Valid if expiry month and  date is in the future or present
     *         - Invalid if the expiry month and year is in the past
     *
     * @see getCurrentYear
     * @see getCurrentMonth
     */
    private fun validateDateIsNotInPast(): Map<FieldType, CardFieldState> {
        val currentYear = getCurrentYear()
        val currentMonth = getCurrentMonth()

        // These are null when the field is absent, which makes both expiry results below invalid.
        val expireYearStr = fieldManager.getUnformattedValue(FieldType.EXPIRE_YEAR)
        val expireMonthStr = fieldManager.getUnformattedValue(FieldType.EXPIRE_MONTH)

        val formattedYearValue =
            fieldManager.getFormattedValue(FieldType.EXPIRE_YEAR) ?: ""
        val formattedMonthValue =
            fieldManager.getFormattedValue(FieldType.EXPIRE_MONTH) ?: ""

        // The expiry year is entered with two digits
        val expireYear = expireYearStr?.toIntOrNull()?.let { it + 2000 }
        val expireMonth = expireMonthStr?.toIntOrNull()

        // A two-digit entry is moved into this century, so "27" becomes 2027 and is compared with
        // the current year. A non-numeric entry gives null and fails.
        val isExpireYearValid = expireYear != null && expireYear >= currentYear
        // The month passes only when the year is later, or the year is the same and the month is
        // not earlier. With a current date of June 2025, "06" with "25" passes and "05" with "25"
        // fails, while "05" with "26" passes.
        val isExpireMonthValid = expireMonth != null && (
            (expireYear != null && expireYear > currentYear) ||
                (expireYear != null && expireYear == currentYear && currentMonth <= expireMonth)
            )

        // Both entries are always returned; in validateFields they replace an earlier entry for
        // these two fields only when that entry is valid.
        return mapOf(
            FieldType.EXPIRE_YEAR to
                CardFieldState(
                    isValid = isExpireYearValid,
                    errorMessage = if (isExpireYearValid) {
                        null
                    } else {
                        LocalizationManager.strings.expiration_date_past
                    },
                    formattedValue = formattedYearValue,
                    fieldType = FieldType.EXPIRE_YEAR,
                    cardBrand = cardBrandManager.brandChangeFlow.value,
                    length = expireYearStr?.length ?: 0
                ),
            FieldType.EXPIRE_MONTH to
                CardFieldState(
                    isValid = isExpireMonthValid,
                    errorMessage = if (isExpireMonthValid) {
                        null
                    } else {
                        LocalizationManager.strings.expiration_date_past
                    },
                    formattedValue = formattedMonthValue,
                    fieldType = FieldType.EXPIRE_MONTH,
                    cardBrand = cardBrandManager.brandChangeFlow.value,
                    length = expireMonthStr?.length ?: 0
                )
        )
    }
}
