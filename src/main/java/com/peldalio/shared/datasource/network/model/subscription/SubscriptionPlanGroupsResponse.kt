/*
 * Holds one page of plan groups, with a total count and flags for the neighbouring pages;
 * kotlinx.serialization can decode it and it can pass through an Android Parcel. Each nullable
 * field is written as a presence int (0 for null, 1 for set) followed by its value. Creator reads
 * the fields back in the same order, using SubscriptionPlanGroup's own Parcel format for each
 * group.
 */
package com.peldalio.shared.datasource.network.model.subscription

import android.os.Parcel
import android.os.Parcelable

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.Serializable

@Instrumented
@Serializable
data class SubscriptionPlanGroupsResponse(
    val count: Int? = null,
    val hasNext: Boolean? = null,
    val hasPrevious: Boolean? = null,
    val planGroups: List<SubscriptionPlanGroup>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(count)
        }
        if (hasNext == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The boolean is stored as an int, so hasNext = false writes the pair 1, 0, while a
            // null hasNext writes a single 0.
            dest.writeInt(if (hasNext) 1 else 0)
        }
        if (hasPrevious == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasPrevious) 1 else 0)
        }
        if (planGroups == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(planGroups.size)
            planGroups.forEach { group ->
                group.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<SubscriptionPlanGroupsResponse> {
        override fun createFromParcel(parcel: Parcel) : SubscriptionPlanGroupsResponse {
            val count = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val hasNext = if (parcel.readInt() == 0) {
                null
            } else {
                // Any nonzero value reads back as true, which matches the 1 written for true.
                parcel.readInt() != 0
            }
            val hasPrevious = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val planGroups = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Each group reads exactly the values that its own writeToParcel wrote, so the
                // size read here must equal the number of groups written or every later read
                // shifts.
                List(size) {
                    SubscriptionPlanGroup.CREATOR.createFromParcel(parcel)
                }
            }
            return SubscriptionPlanGroupsResponse(
                count,
                hasNext,
                hasPrevious,
                planGroups
            )
        }
        override fun newArray(size: Int): Array<SubscriptionPlanGroupsResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionPlanGroupsResponse> = Creator()
    }
}
