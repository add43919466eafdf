/*
 * Defines the request body for submitting a native payment form, serialized to JSON under
 * snake_case keys. It is also Parcelable through hand-written code. writeToParcel stores the
 * nested form first, then the two nullable strings, and Creator reads them back in that same
 * order.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcel
import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
@Instrumented
internal data class SubmitFormRequest(
    @SerialName("native_form")
    val nativeForm: NativeFormRequest,
    @SerialName("installment_id")
    val installmentPlanID: String? = null,
    @SerialName("issuer_code")
    val issuerCode: String? = null,
): Parcelable {

    /**
     * The nested form is written inline, without a class marker, so it is read back directly
     * through its own creator.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        nativeForm.writeToParcel(dest, flags)
        dest.writeString(installmentPlanID)
        dest.writeString(issuerCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubmitFormRequest> = Creator()
    }

    class Creator : Parcelable.Creator<SubmitFormRequest> {
        override fun createFromParcel(parcel: Parcel): SubmitFormRequest {
            // Argument order must match the write order: form, installment ID, issuer code.
            return SubmitFormRequest(
                parcelableCreator<NativeFormRequest>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SubmitFormRequest?> {
            return arrayOfNulls(size)
        }
    }

}
