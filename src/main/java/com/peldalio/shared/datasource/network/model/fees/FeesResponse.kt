/*
 * Top-level envelope for a fees response, holding one optional FeesData. Its parcel form is a
 * single int flag: 0 when data is null, otherwise 1 followed by the FeesData fields as
 * FeesData.writeToParcel writes them.
 */
package com.peldalio.shared.datasource.network.model.fees

import android.os.Parcel
import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
data class FeesResponse(
    val data: FeesData? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeesResponse> = Creator()
    }

    class Creator : Parcelable.Creator<FeesResponse> {
        override fun createFromParcel(parcel: Parcel): FeesResponse {
            // The flag decides whether any FeesData bytes follow in the parcel.
            return FeesResponse(
                if (parcel.readInt() != 0) FeesData.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<FeesResponse?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (data == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }
}
