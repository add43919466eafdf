/*
 * Response wrapper with optional plan data and a status, read from the JSON keys "data" and
 * "status" and parcelled by hand. Each nullable field goes into the parcel behind an int marker: 0
 * for null, or 1 followed by the object's own parcel content. createFromParcel reads each marker
 * and object in the same order as they are written, data first and then status.
 */
package com.peldalio.shared.datasource.network.model.payment.installment

import android.os.Parcel
import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.payment.Status
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Instrumented
@Serializable
data class InstallmentPlansResponse(
    @SerialName("data")
    val data: InstallmentPlansResponseData? = null,
    @SerialName("status")
    val status: Status? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InstallmentPlansResponse> {
            override fun createFromParcel(parcel: Parcel): InstallmentPlansResponse {
                // Status is built through parcelize's parcelableCreator, while the data object
                // uses its own CREATOR field.
                return InstallmentPlansResponse(
                    if (parcel.readInt() == 0) null else InstallmentPlansResponseData.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<Status>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<InstallmentPlansResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, null data with a present status writes 0, then 1 and the status content.
        data.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        status.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
    }
}
