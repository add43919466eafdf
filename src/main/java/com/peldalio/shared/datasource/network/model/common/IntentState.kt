/*
 * Lists the states an intent can be in, each paired with a camelCase string that from() matches,
 * while serialization uses the constant name or its SerialName.
 */
package com.peldalio.shared.datasource.network.model.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@Parcelize
enum class IntentState(val state: String) : Parcelable {
    METHOD_SELECTION("methodSelection"),
    INTENT_FORM("intentForm"),
    INTENT_PROCESSED("intentProcessed"),
    TRANSACTION_WAITING_USER_ACTION("transactionWaitingUserAction"),
    TRANSACTION_FAILED("transactionFailed"),
    EXPIRED("expired"),
    CLOSED("closed"),

    FORM_FIELDS("formFields"),
    URL_TO_RENDER("urlToRender"),
    SAVED_CARD_CVV("savedCardCVV"),

    /**
     * SerialName changes only the serialized name, so from("success") finds this entry but
     * from("CARD_INTENT_SUCCESSFUL") does not.
     */
    @SerialName("CARD_INTENT_SUCCESSFUL")
    SUCCESS("success"),
    @SerialName("CARD_INTENT_FAILED")
    FAILED("failed"),

    @SerialName("INSTALLMENT_PLANS")
    INSTALMENT_PLANS("instalmentPlans"),

    NATIVE_PAY("nativePay"),

    PROCESSING("processing"),
    ;

    companion object {
        /**
         * Scans the entries in order, and first throws NoSuchElementException when no state string
         * matches.
         */
        fun from(state: String) = entries.first { it.state == state }
    }
}
