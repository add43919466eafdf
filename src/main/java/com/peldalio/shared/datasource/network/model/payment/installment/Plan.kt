/*
 * Describes one installment plan option, with every field optional and null by default, and makes
 * it Parcelable so InstallmentPlansResponseData can write a list of them. createFromParcel reads
 * the five values in exactly the order writeToParcel writes them.
 */
package com.peldalio.shared.datasource.network.model.payment.installment

import android.os.Parcel
import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class Plan(
    @SerialName("installment_id")
    val id: String? = null,
    @SerialName("installment_period")
    val installmentPeriod: Int? = null,
    @SerialName("rate")
    val interestRate: Double? = null,
    @SerialName("amount_per_month")
    val amountPerMonth: String? = null,
    @SerialName("upfront_fees")
    val upfrontFees: Double? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Plan> = object : Parcelable.Creator<Plan> {
            // Strings are read directly because writeString stores null itself, while the Int and
            // Double fields first read a 0 or 1 flag.
            override fun createFromParcel(parcel: Parcel) = Plan(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
            override fun newArray(size: Int) = arrayOfNulls<Plan>(size)
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // A period of 12 writes 1 and then 12, while null writes only 0, so the reader skips
        // reading a value.
        installmentPeriod?.let { dest.writeInt(1); dest.writeInt(it) } ?: dest.writeInt(0)
        interestRate?.let { dest.writeInt(1); dest.writeDouble(it) } ?: dest.writeInt(0)
        dest.writeString(amountPerMonth)
        upfrontFees?.let { dest.writeInt(1); dest.writeDouble(it) } ?: dest.writeInt(0)
    }
}
