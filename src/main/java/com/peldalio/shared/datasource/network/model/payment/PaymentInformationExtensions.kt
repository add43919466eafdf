/*
 * Turns a payment payload's SDK intent state into a typed IntentStateDetails value, pulling each
 * state's extra data mostly from actionData and logging each branch under the "IntentState" tag.
 * getIntentStateDetails is one when over intentSdkState; the redirectStrategy property maps the
 * nextAction string to a RenderStrategy and is read only by the URL_TO_RENDER branch. The result
 * is nullable: it is null for unlisted states, and SAVED_CARD_CVV and NATIVE_PAY also give null
 * when their required data is absent, so callers must handle a missing state.
 */
@file:JvmName("PaymentInformationKt")

package com.peldalio.shared.datasource.network.model.payment

import com.peldalio.shared.datasource.network.model.Redirect
import com.peldalio.shared.datasource.network.model.common.IntentState
import com.peldalio.shared.datasource.network.model.payment.installment.getInstallmentPlans
import com.peldalio.shared.datasource.network.model.payment.methods.IntentMethods
import com.peldalio.shared.datasource.network.model.payment.methods.toPaymentMethods
import com.peldalio.shared.util.DefaultLogManager

fun PaymentInformation.getIntentStateDetails(): IntentStateDetails? {
    return when (intentSdkState) {
        IntentState.CLOSED -> {
            DefaultLogManager.debug("Handling state: CLOSED", tag = "IntentState")
            IntentStateDetails.Closed
        }

        IntentState.METHOD_SELECTION -> {
            val paymentMethods = this.toPaymentMethods()
            DefaultLogManager.debug("Handling state: METHOD_SELECTION, PaymentMethods: $paymentMethods", tag = "IntentState")
            IntentStateDetails.MethodSelection(paymentMethods)
        }

        IntentState.INTENT_FORM -> {
            DefaultLogManager.debug("Handling state: INTENT_FORM", tag = "IntentState")
            IntentStateDetails.IntentForm
        }

        IntentState.INTENT_PROCESSED -> {
            DefaultLogManager.debug("Handling state: INTENT_PROCESSED", tag = "IntentState")
            IntentStateDetails.IntentProcessed
        }

        IntentState.TRANSACTION_WAITING_USER_ACTION -> {
            DefaultLogManager.debug("Handling state: TRANSACTION_WAITING_USER_ACTION", tag = "IntentState")
            IntentStateDetails.TransactionWaitingUserAction
        }

        IntentState.TRANSACTION_FAILED -> {
            // Recommended methods are built only when actionData carries a paymentMethods list;
            // otherwise TransactionFailed is still returned, but with recommendedMethods null.
            val lastAttemptMethod = this.actionData?.takeIf { it.paymentMethods != null }?.let {
                this.actionData.paymentMethods?.toPaymentMethods(null)
            }
            DefaultLogManager.debug("Handling state: TRANSACTION_FAILED, RecommendedMethods: $lastAttemptMethod", tag = "IntentState")
            IntentStateDetails.TransactionFailed(
                recommendedMethods = lastAttemptMethod?.let { IntentMethods(paymentMethods = it)}
            )
        }

        IntentState.EXPIRED -> {
            DefaultLogManager.debug("Handling state: EXPIRED", tag = "IntentState")
            IntentStateDetails.Expired
        }

        IntentState.FORM_FIELDS -> {
            // Card tokenization info is kept only when it has an access token, so a
            // tokenizeCardInfo without one reaches FormFields as null.
            val tokenizeCardInfo = this.actionData?.formFields?.tokenizeCardInfo?.takeIf { it.accessToken != null }
            val billingFields = this.actionData?.getBillingFields()
            val shippingFields = this.actionData?.getShippingFields()
            DefaultLogManager.debug("Handling state: FORM_FIELDS, TokenizeCardInfo: $tokenizeCardInfo, BillingFields: $billingFields, ShippingFields: $shippingFields", tag = "IntentState")
            IntentStateDetails.FormFields(tokenizeCardInfo, billingFields, shippingFields)
        }

        IntentState.URL_TO_RENDER -> {
            // A redirect URL takes precedence over iframeUrl; if both are missing, UrlToRender is
            // still emitted, with a null URL.
            val urlToRender = this.actionData?.redirect?.redirectUrl ?: this.actionData?.iframeUrl
            DefaultLogManager.debug("Handling state: URL_TO_RENDER, URL: $urlToRender, RenderStrategy: ${this.redirectStrategy}", tag = "IntentState")
            IntentStateDetails.UrlToRender(urlToRender = urlToRender, renderStrategy = this.redirectStrategy)
        }

        IntentState.SAVED_CARD_CVV -> {
            // Without card token data this state returns null, the same result callers get for an
            // unknown state.
            if (actionData?.cardTokenData != null) {
                DefaultLogManager.debug("Handling state: SAVED_CARD_CVV, CardTokenData: ${this.actionData.cardTokenData}", tag = "IntentState")
                IntentStateDetails.SavedCardCVV.getDefaultCVVField(this.actionData.cardTokenData)
            } else {
                null
            }
        }

        IntentState.NATIVE_PAY -> {
            // This return exits getIntentStateDetails itself, so a missing selectedMethod yields
            // null for the whole call.
            val selectedMethod = this.selectedMethod ?: return null
            // The takeIf predicate is always true and only serves to log; a null from
            // toNativePayData makes the final result null.
            this.actionData?.nativePaymentData?.toNativePayData(selectedMethod)?.takeIf {
                DefaultLogManager.debug("Handling state: NATIVE_PAY, NativePayData: $it", tag = "IntentState")
                true
            }?.let {
                IntentStateDetails.NativePay(it)
            }
        }

        IntentState.INSTALMENT_PLANS -> {
            val installmentPlans = this.getInstallmentPlans()
            DefaultLogManager.debug("Handling state: INSTALMENT_PLANS with plans: $installmentPlans", tag = "IntentState")
            IntentStateDetails.InstallmentPlans(installmentPlans)
        }

        IntentState.PROCESSING -> {
            DefaultLogManager.debug("Handling state: PROCESSING", tag = "IntentState")
            IntentStateDetails.Processing
        }

        else -> {
            // Any intentSdkState value not matched above ends up here and produces null rather
            // than an error.
            DefaultLogManager.debug("Handling state: UNKNOWN", tag = "IntentState")
            null
        }
    }
}

/**
 * Matching is exact and case-sensitive, so for example "redirect" in lowercase falls through to
 * NONE, as does any other unrecognised value.
 */
val PaymentInformation.redirectStrategy: RenderStrategy get() {
    return when (nextAction) {
        "REDIRECT" -> RenderStrategy.REDIRECT
        "POPUP_IFRAME" -> RenderStrategy.POPUP_IFRAME
        "IFRAME" -> RenderStrategy.IFRAME
        else -> RenderStrategy.NONE
    }
}
