/*
 * Carries a PaymentInformation and a Status together as a serializable response that can also
 * cross process boundaries as a Parcelable. writeToParcel and Creator must keep the same field
 * order (data, then status) and the same presence-flag layout, or reads will misalign.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class PaymentIntentData(val data: PaymentInformation?, val status: Status? = null): Parcelable{
    override fun describeContents(): Int {
        return 0
    }
    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            status.writeToParcel(dest, flags)
        }
    }

    /**
     * Reads the flags in write order; a 0 flag skips the nested creator entirely and yields null.
     */
    class Creator : Parcelable.Creator<PaymentIntentData> {
        override fun createFromParcel(parcel: Parcel): PaymentIntentData {
            return PaymentIntentData(
                if (parcel.readInt() == 0) null else parcelableCreator<PaymentInformation>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<Status>().createFromParcel(parcel)
            )
        }
        override fun newArray(size: Int): Array<PaymentIntentData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentIntentData> = Creator()
    }
}
