/*
 * Identifies whether a flow is a payment or a payout, and parcels the constant as its name string.
 */
package com.peldalio.sdk.android.common

import android.os.Parcel
import android.os.Parcelable

enum class IntentType : Parcelable {
    Payment,
    Payout;

    companion object CREATOR : Parcelable.Creator<IntentType> {
        override fun createFromParcel(parcel: Parcel): IntentType {
            // Reads back the name written by writeToParcel; a string matching no constant makes
            // valueOf throw.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<IntentType?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
