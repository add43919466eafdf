/*
 * Holds a payout response that is decoded from JSON with kotlinx.serialization and can be passed
 * between Android components as a Parcelable, and maps its SDK state to an IntentStateDetails. The
 * mapping chooses its case from intentSdkState alone; only the form-fields and URL cases also read
 * actionData or nextAction, and intent and brandSettings are never read by it.
 */
package com.peldalio.shared.datasource.network.model.payout

import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.BrandSettingsData
import com.peldalio.shared.datasource.network.model.common.IntentState
import com.peldalio.shared.datasource.network.model.payment.IntentStateDetails
import com.peldalio.shared.datasource.network.model.payment.RenderStrategy
import com.peldalio.shared.datasource.network.model.payment.methods.toPayoutMethods
import com.peldalio.shared.datasource.network.model.payment.toInputField
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property except intent has a null default, so a missing JSON key decodes to null, while a
 * missing intent key makes decoding fail.
 */
@Serializable
@Parcelize
@Instrumented
data class PayoutData(
    @SerialName("selected_method")
    val selectedMethod: String? = null,
    @SerialName("intent_sdk_state")
    val intentSdkState: IntentState? = null,
    @SerialName("brand_settings")
    val brandSettings: BrandSettingsData? = null,
    @SerialName("next_action")
    val nextAction: String? = null,
    // Required in JSON, but may be an explicit null
    val intent: PayoutIntentData?,
    @SerialName("action_data")
    val actionData: PayoutActionData? = null
) : Parcelable

/**
 * The payout counterpart of PaymentInformation.getIntentStateDetails: a payout asks for a method,
 * a form, a page to render or nothing more; any other state gives null.
 */
fun PayoutData.getIntentStateDetails(): IntentStateDetails? {
    return when (intentSdkState) {
        IntentState.METHOD_SELECTION -> IntentStateDetails.MethodSelection(toPayoutMethods())
        IntentState.INTENT_FORM -> IntentStateDetails.IntentForm
        IntentState.INTENT_PROCESSED -> IntentStateDetails.IntentProcessed
        IntentState.TRANSACTION_WAITING_USER_ACTION -> IntentStateDetails.TransactionWaitingUserAction
        // Unlike the other cases, this one calls a constructor, so each call builds a new
        // TransactionFailed instance.
        IntentState.TRANSACTION_FAILED -> IntentStateDetails.TransactionFailed()
        IntentState.EXPIRED -> IntentStateDetails.Expired
        IntentState.CLOSED -> IntentStateDetails.Closed
        // Each list is null when actionData, its formFields or that particular list is absent;
        // otherwise every field is converted with the same three provider values.
        IntentState.FORM_FIELDS -> IntentStateDetails.FormFields(
            billingFields = actionData?.formFields?.billingFields?.map {
                // The actionData accesses inside the lambda need no null check, because map only
                // runs once the safe-call chain has found actionData non-null.
                it.toInputField(actionData.providerName, actionData.providerApiName, actionData.providerExtraData)
            },
            shippingFields = actionData?.formFields?.shippingFields?.map {
                it.toInputField(actionData.providerName, actionData.providerApiName, actionData.providerExtraData)
            },
        )
        // The URL stays null when there is no redirect, and a null nextAction is passed to
        // RenderStrategy.from as an empty string.
        IntentState.URL_TO_RENDER -> IntentStateDetails.UrlToRender(
            actionData?.redirect?.redirectUrl,
            RenderStrategy.from(nextAction.orEmpty()),
        )
        IntentState.PROCESSING -> IntentStateDetails.Processing
        else -> null
    }
}
