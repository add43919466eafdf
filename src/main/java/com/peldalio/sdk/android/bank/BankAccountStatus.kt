/*
 * Lists the three bank account outcomes. Each is made Parcelable by writing the constant's name as
 * a string, so it can travel in intent extras.
 */
package com.peldalio.sdk.android.bank

import android.os.Parcel
import android.os.Parcelable

enum class BankAccountStatus(val value: String) : Parcelable {
    SUCCESSFUL("SUCCESSFUL"),
    PENDING_APPROVAL("PENDING_APPROVAL"),
    FAILED("FAILED");

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BankAccountStatus> = object : Parcelable.Creator<BankAccountStatus> {
            override fun createFromParcel(parcel: Parcel): BankAccountStatus {
                // Reads back the name that writeToParcel wrote. A missing string throws at !!, and
                // an unknown name makes valueOf throw.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<BankAccountStatus?> {
                return arrayOfNulls(size)
            }
        }

        fun from(statusString: String): BankAccountStatus? {
            // Matches value ignoring case, so "pending_approval" gives PENDING_APPROVAL, and an
            // unknown string gives null.
            return entries.find { it.value.equals(statusString, ignoreCase = true) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
