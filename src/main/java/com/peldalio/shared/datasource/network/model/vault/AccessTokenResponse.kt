/*
 * Serves as the envelope around AccessTokenData, and unlike that class's field, data has no
 * default value.
 */
package com.peldalio.shared.datasource.network.model.vault

import android.os.Parcelable

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@Instrumented
data class AccessTokenResponse(

    val data: AccessTokenData?

) : Parcelable
