/*
 * Holds a payment's balance figures as nullable strings, decoded from JSON through
 * kotlinx.serialization with snake_case keys and passed between Android components as a
 * Parcelable. writeToParcel and Creator.createFromParcel walk the same seven fields in the same
 * order, so any field change must be made in both places.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcel
import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
data class Balances(
    @SerialName("available_to_capture") val availableToCapture: String? = null,
    @SerialName("available_to_refund") val availableToRefund: String? = null,
    @SerialName("available_to_void") val availableToVoid: String? = null,
    @SerialName("total_authorized") val totalAuthorized: String? = null,
    @SerialName("total_captured") val totalCaptured: String? = null,
    @SerialName("total_refunded") val totalRefunded: String? = null,
    @SerialName("total_voided") val totalVoided: String? = null
) : Parcelable {
    /**
     * A Parcel carries no field names, so this order must match createFromParcel exactly.
     * Otherwise values land in the wrong properties, such as a refund amount read as a void
     * amount.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(availableToCapture)
        dest.writeString(availableToRefund)
        dest.writeString(availableToVoid)
        dest.writeString(totalAuthorized)
        dest.writeString(totalCaptured)
        dest.writeString(totalRefunded)
        dest.writeString(totalVoided)
    }

    /**
     * Zero means no file descriptors are among the parcelled contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Balances> = Creator()
    }

    @Instrumented
    class Creator : Parcelable.Creator<Balances> {
        override fun createFromParcel(parcel: Parcel): Balances {
            return Balances(
                availableToCapture = parcel.readString(),
                availableToRefund = parcel.readString(),
                availableToVoid = parcel.readString(),
                totalAuthorized = parcel.readString(),
                totalCaptured = parcel.readString(),
                totalRefunded = parcel.readString(),
                totalVoided = parcel.readString()
            )
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<Balances?> {
            return arrayOfNulls(size)
        }
    }

}
