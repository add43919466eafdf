/*
 * Wraps an amount string and an optional list of FeeItem. In its parcel form the amount comes
 * first, then a presence flag, a count and each item in list order. Items are written and read
 * through FeeItem's own parcel code, so any change to FeeItem's layout carries through here.
 */
package com.peldalio.shared.datasource.network.model.fees

import android.os.Parcel
import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
data class FeesData(
    val amount: String? = null,
    val fees: List<FeeItem>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeesData> = Creator()
    }

    class Creator : Parcelable.Creator<FeesData> {
        override fun createFromParcel(parcel: Parcel): FeesData {
            return FeesData(
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // An empty list is written as flag 1 and size 0, so it is read back as an
                    // empty list rather than null.
                    val feesSize = parcel.readInt()
                    ArrayList<FeeItem>(feesSize).apply {
                        repeat(feesSize) {
                            add(FeeItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else null
            )
        }

        override fun newArray(size: Int): Array<FeesData?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(amount)
        if (fees == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(fees.size)
            fees.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }
}
