/*
 * Drives the secure card form. Fields register with a FieldManager, and each input goes through
 * updateField, which formats and validates it with the brand's formatter and validator, stores it
 * and refreshes the brand. collect first runs FormValidator over all fields and throws an
 * MHThrowable listing the invalid ones; only a valid form reaches CardDataCollector. BIN lookup,
 * token creation and payment are passed straight to CardDataCollector. FormValidator is built over
 * the same FieldManager and CardBrandManager instances used by updateField.
 */
package com.peldalio.shared.securevault.collectors

import com.peldalio.shared.datasource.network.model.card.getIntentStateDetails
import com.peldalio.shared.datasource.network.model.payment.LookupResponse
import com.peldalio.shared.datasource.network.model.payment.PaymentIntentData
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlanData
import com.peldalio.shared.datasource.network.model.vault.CardFieldState
import com.peldalio.shared.datasource.network.model.vault.CardFormState
import com.peldalio.shared.datasource.network.model.vault.VaultData
import com.peldalio.shared.datasource.services.PaymentService
import com.peldalio.shared.datasource.services.VaultService
import com.peldalio.shared.errorhandling.ErrorInfo
import com.peldalio.shared.errorhandling.ErrorType
import com.peldalio.shared.errorhandling.MHThrowable
import com.peldalio.shared.localization.LocalizationManager
import com.peldalio.shared.securevault.exceptions.ValidationException
import com.peldalio.shared.securevault.fields.FieldType
import com.peldalio.shared.securevault.fields.SecureTextFieldVM
import com.peldalio.shared.util.DefaultLogManager
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class CardCollector(
    private val vaultService: VaultService,
    private val paymentService: PaymentService,
) {
    private val fieldManager = FieldManager()
    private val cardBrandManager = CardBrandManager()
    /**
     * FormValidator receives these exact instances, so replacing either here would leave
     * validation reading different field values or brand state.
     */
    private val formValidator = FormValidator(fieldManager, cardBrandManager)
    private val cardDataCollector = CardDataCollector(vaultService, paymentService)
    val brandChangeFlow = cardBrandManager.brandChangeFlow

    /**
     * On the failing path validate() runs twice, once for the check and again to build the errors.
     * Each error pairs the field's type string with its message, and invalid fields without a
     * message are dropped by mapNotNull.
     */
    private suspend fun collectCardData(token: String? = null): VaultData? =
        if (validate().isValid) {
            cardDataCollector.collectCardData(
                fieldManager.allFields,
                token = token,
            )
        } else {
            throw MHThrowable(
                message = "Invalid Form",
                errors = validate().fields.values.filter { !it.isValid }.mapNotNull { field ->
                    field.errorMessage?.let { ErrorInfo(field.fieldType.type, it) }
                },
                type = ErrorType.CARD_VALIDATION,
            )
        }

    /**
     * Reads the stored card number, so it only reflects new input when called after
     * updateFieldValue.
     */
    private fun updateBrand() {
        val fieldValue = fieldManager.getFieldValue(FieldType.CARD_NUMBER)
        cardBrandManager.updateBrand(fieldValue?.unformattedValue)
    }

    /**
     * Takes already collected data as is, unlike the no-argument overload that checks length and
     * collects first.
     */
    @Throws(MHThrowable::class)
    suspend fun binLookup(
        cardData: VaultData,
    ): LookupResponse {
        return cardDataCollector.binLookup(cardData = cardData)
    }

    @Throws(MHThrowable::class)
    suspend fun collect(token: String? = null): VaultData? {
        return collectCardData(token)
    }

    @Throws(MHThrowable::class)
    suspend fun createCardToken(
        cardIntentId: String,
        cardData: VaultData,
    ) = cardDataCollector.createCardToken(cardIntentId, cardData).getIntentStateDetails()

    @Throws(MHThrowable::class)
    suspend fun pay(
        intentId: String,
        cardData: VaultData,
        saveCard: Boolean,
        billingFields: Map<String, String>? = null,
        shippingFields: Map<String, String>? = null,
        installmentPlanData: InstallmentPlanData? = null,
    ): PaymentIntentData {
        return cardDataCollector.pay(
            intentId = intentId,
            cardData = cardData,
            saveCard = saveCard,
            billingFields = billingFields,
            shippingFields = shippingFields,
            installmentPlanData = installmentPlanData,
        )
    }

    fun registerField(
        fieldType: FieldType,
        collectableField: SecureTextFieldVM,
    ) {
        // The collector passes itself along with the field.
        fieldManager.registerField(fieldType, collectableField, this)
    }

    fun updateField(
        fieldType: FieldType,
        inputValue: String,
    ): CardFieldState {
        DefaultLogManager.debug("Updating field: $fieldType")
        // The formatter and validator are picked from the card number stored before this update.
        // When the card number field itself changes, they therefore follow the previous value's
        // brand.
        val formatter =
            cardBrandManager.getFormatter(
                type = fieldType,
                cardNumber = fieldManager.getFieldValue(FieldType.CARD_NUMBER)?.unformattedValue,
            )
        val validator =
            cardBrandManager.getValidator(
                type = fieldType,
                cardNumber = fieldManager.getFieldValue(FieldType.CARD_NUMBER)?.unformattedValue,
            )

        // The value is stripped, reformatted and stripped again, so the stored raw value matches
        // what is displayed. If format drops characters, unFormattedValueToBeUsed can be shorter
        // than unFormattedValue.
        val unFormattedValue = formatter.removeFormat(inputValue)
        val formattedValue = formatter.format(unFormattedValue)
        val unFormattedValueToBeUsed = formatter.removeFormat(formattedValue)

        fieldManager.updateFieldValue(
            fieldType = fieldType,
            formattedValue = formattedValue,
            unformattedValue = unFormattedValueToBeUsed,
        )

        // Because this runs before the state is built, cardBrand in the result already reflects
        // this input.
        updateBrand()

        // Only lengths are logged, never the card values.
        DefaultLogManager.info("unFormattedValue length: ${unFormattedValue.length}")
        DefaultLogManager.info("formattedValue length: ${formattedValue.length}")
        DefaultLogManager.info("unFormattedValueToBeUsed length: ${unFormattedValueToBeUsed.length}")

        // A throw from the validator becomes an invalid state instead of propagating. Only a
        // CustomRegexValidationException contributes its own message; anything else gets the
        // localized invalid-field text built from the field label.
        return try {
            val isValid = validator.validate(formatter.removeFormat(formattedValue))
            CardFieldState(
                isValid = isValid,
                formattedValue = formattedValue,
                fieldType = fieldType,
                cardBrand = brandChangeFlow.value,
                length = unFormattedValueToBeUsed.length,
            )
        } catch (e: Throwable) {
            val errorMessage =
                when (e) {
                    is ValidationException.CustomRegexValidationException -> {
                        e.message ?: LocalizationManager.strings.invalid_field(fieldType.label)
                    }

                    else -> {
                        LocalizationManager.strings.invalid_field(fieldType.label)
                    }
                }
            CardFieldState(
                isValid = false,
                errorMessage = errorMessage,
                formattedValue = formattedValue,
                fieldType = fieldType,
                cardBrand = brandChangeFlow.value,
                length = unFormattedValueToBeUsed.length,
            )
        }
    }

    fun validate(): CardFormState {
        return formValidator.validateFields()
    }

    @Throws(MHThrowable::class)
    suspend fun binLookup(): LookupResponse {
        // A missing card number becomes empty and so fails the length check below.
        val cardNumberText = fieldManager.getUnformattedValue(FieldType.CARD_NUMBER) ?: ""

        // Needs at least eight digits; a seven-digit entry throws CARD_VALIDATION before any
        // collection.
        if (cardNumberText.length < 8) {
            throw MHThrowable(
                message = "Card number must have at least 8 digits.",
                type = ErrorType.CARD_VALIDATION,
            )
        }
        // Unlike collect, this skips form validation and calls CardDataCollector directly with a
        // null token and true as the third argument.
        return cardDataCollector.binLookup(cardData = cardDataCollector.collectCardData(fieldManager.allFields, null, true))
    }
}
