/*
 * Holds a token read from the JSON key access_token, and accessToken stays null when that key is
 * missing from the payload.
 */
package com.peldalio.shared.datasource.network.model.vault

import android.os.Parcelable

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@Instrumented
data class AccessTokenData(

    @SerialName("access_token")
    val accessToken: String? = null

) : Parcelable
