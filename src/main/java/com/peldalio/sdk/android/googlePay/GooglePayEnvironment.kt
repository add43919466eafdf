package com.peldalio.sdk.android.googlePay

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ro.n_2

@Parcelize
@n_2
public enum class GooglePayEnvironment(public val value: Int) : Parcelable {
    /**
     * value differs from ordinal (TEST is 3, not 0), so always pass value on, never ordinal.
     */
    TEST(3), PRODUCTION(1)
}
