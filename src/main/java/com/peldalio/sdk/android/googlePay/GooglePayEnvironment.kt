/*
 * Google Pay environments, each with a fixed integer value, that can be parceled and serialized.
 */
package com.peldalio.sdk.android.googlePay

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
public enum class GooglePayEnvironment(public val value: Int) : Parcelable {
    TEST(3), PRODUCTION(1)
}
