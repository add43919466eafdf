/*
 * Each step an intent can be in is one case of a sealed family, and kotlinx.serialization picks
 * the case by the serial name in the class discriminator. Every case is also parcelable, so it can
 * be put in a Bundle. Cases with data carry what that step needs: methods to choose, form fields,
 * a URL to render, a saved card, native pay data or installment plans. The other cases are plain
 * markers. SavedCardCVV can also be built locally with a default CVV field.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.payment.billingfields.InputField
import com.peldalio.shared.datasource.network.model.payment.billingfields.InputFieldType
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlan
import com.peldalio.shared.datasource.network.model.payment.methods.IntentMethods
import com.peldalio.shared.localization.LocalizationManager
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What an intent asks for next, read from its intent_sdk_state; the class discriminator names the
 * state.
 */
@Serializable
sealed class IntentStateDetails : Parcelable {
    @Parcelize
    @Serializable
    @SerialName("method_selection")
    data class MethodSelection(val paymentMethods: IntentMethods) : IntentStateDetails()

    /**
     * A data object serialises as the discriminator alone, with no other properties.
     */
    @Parcelize
    @Serializable
    @SerialName("intent_form")
    data object IntentForm : IntentStateDetails()

    @Parcelize
    @Serializable
    @SerialName("intent_processed")
    data object IntentProcessed : IntentStateDetails()

    @Parcelize
    @Serializable
    @SerialName("transaction_waiting_user_action")
    data object TransactionWaitingUserAction : IntentStateDetails()

    /**
     * recommendedMethods defaults to null, so a failure without alternatives decodes when the key
     * is absent.
     */
    @Parcelize
    @Serializable
    @SerialName("transaction_failed")
    data class TransactionFailed(val recommendedMethods: IntentMethods? = null) : IntentStateDetails()

    @Parcelize
    @Serializable
    @SerialName("expired")
    data object Expired : IntentStateDetails()

    @Parcelize
    @Serializable
    @SerialName("closed")
    data object Closed : IntentStateDetails()

    /**
     * Every part defaults to null, so the payload may carry card tokenization, billing fields,
     * shipping fields or any mix of them.
     */
    @Parcelize
    @Serializable
    @SerialName("form_fields")
    data class FormFields(
        val tokenizeCardInfo: TokenizeCardInfo? = null,
        val billingFields: List<InputField>? = null,
        val shippingFields: List<InputField>? = null,
    ) : IntentStateDetails()

    /**
     * urlToRender is nullable but has no default, so with default Json settings the key must be
     * present even when its value is null; renderStrategy is always required.
     */
    @Parcelize
    @Serializable
    @SerialName("url_to_render")
    data class UrlToRender(val urlToRender: String?, val renderStrategy: RenderStrategy) : IntentStateDetails()

    /**
     * A saved card that needs its CVV before paying, with the field to ask for it.
     */
    @Parcelize
    @Serializable
    @SerialName("saved_card_cvv")
    data class SavedCardCVV(val cardTokenData: CardTokenData, val cvvField: InputField) : IntentStateDetails() {
        companion object {
            /**
             * Builds the CVV step without a server-sent field: a required, editable numeric input
             * named cvv with length bounds 3 and 4. Its label is read from LocalizationManager
             * when this runs, so it follows the locale active at that moment.
             */
            fun getDefaultCVVField(cardTokenData: CardTokenData) = SavedCardCVV(
                cardTokenData = cardTokenData,
                cvvField = InputField(
                    type = InputFieldType.Number,
                    name = "cvv",
                    value = null,
                    label = LocalizationManager.strings.cvv,
                    maxLength = 4,
                    isRequired = true,
                    optionsList = null,
                    optionsMap = null,
                    hint = null,
                    minLength = 3,
                    readOnly = false,
                    dependsOn = null,
                )
            )
        }
    }

    @Parcelize
    @Serializable
    @SerialName("card_intent_successful")
    data object CardIntentSuccessful : IntentStateDetails()

    @Parcelize
    @Serializable
    @SerialName("card_intent_failed")
    data object CardIntentFailed : IntentStateDetails()

    @Parcelize
    @Serializable
    @SerialName("native_pay")
    data class NativePay(val nativePayData: NativePayData) : IntentStateDetails()

    @Parcelize
    @Serializable
    @SerialName("installment_plans")
    data class InstallmentPlans(val installmentPlans: List<InstallmentPlan>) : IntentStateDetails()

    @Parcelize
    @Serializable
    @SerialName("processing")
    data object Processing : IntentStateDetails()
}
