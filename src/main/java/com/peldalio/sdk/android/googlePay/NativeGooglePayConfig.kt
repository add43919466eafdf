/*
 * Holds the Google Pay environment and an optional list of billing fields to collect, so it can be
 * serialized and passed between Android components as a Parcel. writeToParcel writes the
 * environment first, then a presence flag, the list size and each entry's name. The CREATOR reads
 * these back in the same order and rebuilds each entry from its name. default() gives the
 * production environment with email collection.
 */
package com.peldalio.sdk.android.googlePay

import android.os.Parcel
import android.os.Parcelable
import com.peldalio.sdk.android.model.billingData.CollectibleBillingData
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class NativeGooglePayConfig(
    val environment: GooglePayEnvironment,
    val collectibleBillingData: List<CollectibleBillingData>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        environment.writeToParcel(parcel, flags)
        // Writing 0 for null and 1 plus the size otherwise keeps null apart from an empty list;
        // for example, [EMAIL] writes 1, 1, "EMAIL".
        collectibleBillingData?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { billingData ->
                parcel.writeString(billingData.name)
            }
        } ?: parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NativeGooglePayConfig> =
            object : Parcelable.Creator<NativeGooglePayConfig> {
                override fun createFromParcel(parcel: Parcel): NativeGooglePayConfig {
                    // Reads must match the write order: environment, then flag, size and names.
                    val environment = parcelableCreator<GooglePayEnvironment>().createFromParcel(parcel)
                    val collectibleBillingData =
                        if (parcel.readInt() != 0) {
                            val size = parcel.readInt()
                            val billingData = ArrayList<CollectibleBillingData>(size)
                            for (i in 0 until size) {
                                // valueOf throws IllegalArgumentException for a name that matches
                                // no entry.
                                billingData.add(CollectibleBillingData.valueOf(parcel.readString()!!))
                            }
                            billingData
                        } else {
                            null
                        }
                    return NativeGooglePayConfig(environment, collectibleBillingData)
                }

                override fun newArray(size: Int): Array<NativeGooglePayConfig?> {
                    return arrayOfNulls(size)
                }
            }

        fun default(): NativeGooglePayConfig {
            return NativeGooglePayConfig(
                environment = GooglePayEnvironment.PRODUCTION,
                collectibleBillingData = listOf(CollectibleBillingData.EMAIL)
            )
        }
    }
}
