/*
 * Parcelable holder for one receipt string, written and read back as a single string so it can
 * travel in a Parcel.
 */
package com.peldalio.sdk.android.googlePay

import android.os.Parcel
import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class GooglePayResult(
    val receipt: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(receipt)
    }

    @Instrumented
    companion object CREATOR : Parcelable.Creator<GooglePayResult> {
        override fun createFromParcel(parcel: Parcel): GooglePayResult {
            // The non-null assertion relies on writeToParcel having written a non-null receipt.
            return GooglePayResult(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GooglePayResult?> {
            return arrayOfNulls(size)
        }
    }
}
