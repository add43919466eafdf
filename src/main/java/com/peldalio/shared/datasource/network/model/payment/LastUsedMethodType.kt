/*
 * Lists the kinds of last used payment option. Each constant decodes from a snake_case JSON name
 * given by SerialName and also carries a separate camelCase string in its type property.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
@Parcelize
enum class LastUsedMethodType(val type: String) : Parcelable {
    @SerialName("customer_balance")
    CUSTOMER_BALANCE("customerBalance"),

    @SerialName("saved_card")
    SAVE_CARD("savedCard"),

    @SerialName("payment_method")
    PAYMENT_METHOD("paymentMethod");
}
