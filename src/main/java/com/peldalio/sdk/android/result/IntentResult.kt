/*
 * Holds the outcome of a payment, payout, card or bank step in nullable fields and carries it
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed order and
 * CREATOR reads them back in that same order, so adding or reordering a field means changing both
 * sides together. The nullable amount and brandSettings are each preceded by an int flag: 0 means
 * null, 1 means a value follows.
 */
package com.peldalio.sdk.android.result

import android.os.Parcel
import android.os.Parcelable
import com.peldalio.sdk.android.model.BrandSettings

data class IntentResult(
    val id: String?,
    val amount: Double?,
    val currency: String?,
    val date: String?,
    val transactionId: String?,
    val methodName: String?,
    val methodIcons: List<String>?,
    val brandSettings: BrandSettings?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntentResult> = object : Parcelable.Creator<IntentResult> {
            // Reads in exactly the order writeToParcel writes; brandSettings is read inline from
            // the same parcel, so its layout must match BrandSettings.writeToParcel.
            override fun createFromParcel(parcel: Parcel) = IntentResult(
                id = parcel.readString(),
                amount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                currency = parcel.readString(),
                date = parcel.readString(),
                transactionId = parcel.readString(),
                methodName = parcel.readString(),
                methodIcons = parcel.createStringArrayList(),
                brandSettings = if (parcel.readInt() == 0) null else BrandSettings.CREATOR.createFromParcel(parcel)
            )
            override fun newArray(size: Int) = arrayOfNulls<IntentResult?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The double is written only after a 1 flag: amount 12.5 writes 1 then 12.5, while null
        // writes just 0.
        if (amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(amount)
        }
        dest.writeString(currency)
        dest.writeString(date)
        dest.writeString(transactionId)
        dest.writeString(methodName)
        // A null list is written as a null marker, so createStringArrayList gives null back rather
        // than an empty list.
        dest.writeStringList(methodIcons)
        if (brandSettings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Nested fields are written straight into this parcel, with the flags passed on.
            brandSettings.writeToParcel(dest, flags)
        }
    }
}
