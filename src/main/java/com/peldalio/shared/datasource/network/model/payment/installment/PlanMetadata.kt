/*
 * Holds optional installment-plan texts and an upfront fee, decoded from JSON by
 * kotlinx.serialization under the snake_case keys and passed between Android components as a
 * Parcelable. Every field defaults to null, so a missing key yields null. writeToParcel and
 * Creator.createFromParcel must keep the same field order, because a Parcel is read back by
 * position, not by name.
 */
package com.peldalio.shared.datasource.network.model.payment.installment

import android.os.Parcel
import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
data class PlanMetadata(
    @SerialName("terms_and_conditions")
    val termsAndConditions: String? = null,
    @SerialName("processing_fees_message")
    val processingFeesMessage: String? = null,
    @SerialName("disclaimer_message")
    val disclaimerMessage: String? = null,
    @SerialName("confirmation_message")
    val confirmationMessage: String? = null,
    @SerialName("upfront_fees")
    val upfrontFees: Double? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(termsAndConditions)
        dest.writeString(processingFeesMessage)
        dest.writeString(disclaimerMessage)
        dest.writeString(confirmationMessage)
        // A nullable Double has no null-aware write, so a presence flag goes first: 2.5 writes 1
        // then 2.5, while null writes only 0, which createFromParcel turns back into null.
        upfrontFees?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
    }

    @Instrumented
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlanMetadata> = Creator()
    }

    @Instrumented
    class Creator : Parcelable.Creator<PlanMetadata> {
        override fun createFromParcel(parcel: Parcel) = PlanMetadata(
            termsAndConditions = parcel.readString(),
            processingFeesMessage = parcel.readString(),
            disclaimerMessage = parcel.readString(),
            confirmationMessage = parcel.readString(),
            upfrontFees = if (parcel.readInt() == 0) null else parcel.readDouble()
        )

        override fun newArray(size: Int): Array<PlanMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
