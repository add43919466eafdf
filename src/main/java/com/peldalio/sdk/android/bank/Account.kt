/*
 * Holds one optional account name, stored under the JSON key "account_name" and passable between
 * Android components as a Parcelable.
 */
package com.peldalio.sdk.android.bank

import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
@Parcelize
data class Account(
    @SerialName("account_name")
    val accountName: String? = null
) : Parcelable
