/*
 * Holds the installment-plan response decoded by kotlinx.serialization and lets it be passed
 * through an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order. Each nullable field is preceded by an int flag, 0 for null and 1 for present,
 * and each nested object writes and reads its own body.
 */
package com.peldalio.shared.datasource.network.model.payment.installment

import android.os.Parcel
import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class InstallmentPlansResponseData(
    @SerialName("plans")
    val plans: List<Plan>? = null,
    @SerialName("provider_related_fields")
    val providerRelatedFields: ProviderRelatedFields? = null,
    @SerialName("plan_metadata")
    val planMetadata: PlanMetadata? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstallmentPlansResponseData> = object : Parcelable.Creator<InstallmentPlansResponseData> {
            // Reads in the order writeToParcel writes, so a list of two plans arrives as 1, then
            // 2, then two Plan records.
            override fun createFromParcel(parcel: Parcel) = InstallmentPlansResponseData(
                if (parcel.readInt() == 0) null else ArrayList<Plan>().apply { repeat(parcel.readInt()) { add(Plan.CREATOR.createFromParcel(parcel)) } },
                if (parcel.readInt() == 0) null else ProviderRelatedFields.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PlanMetadata.CREATOR.createFromParcel(parcel)
            )
            override fun newArray(size: Int) = arrayOfNulls<InstallmentPlansResponseData>(size)
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list writes only 0, while an empty list writes 1 and then size 0, so the two stay
        // distinct after reading.
        plans?.let { dest.writeInt(1); dest.writeInt(it.size); it.forEach { item -> item.writeToParcel(dest, flags) } } ?: dest.writeInt(0)
        providerRelatedFields?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        planMetadata?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
    }
}
