/*
 * Models a named group of subscription plans that kotlinx.serialization can decode and that can
 * pass through an Android Parcel. writeToParcel writes four nullable strings, then a presence flag
 * and a count for the plan list, and writes each plan inline after them. Creator.createFromParcel
 * reads the same fields back in exactly that order, so any field that is added or moved must
 * change both methods together. CREATOR exposes Creator under the name Android looks up for
 * Parcelable types.
 */
package com.peldalio.shared.datasource.network.model.subscription

import android.os.Parcel
import android.os.Parcelable

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.Serializable

@Instrumented
@Serializable
data class SubscriptionPlanGroup(
    val created: String? = null,
    val currency: String? = null,
    val id: String? = null,
    val name: String? = null,
    val plans: List<SubscriptionPlan>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(created)
        dest.writeString(currency)
        dest.writeString(id)
        dest.writeString(name)
        // A leading 0 marks a null list, and a 1 comes before the size, so an empty list (written
        // as 1, 0) reads back as empty rather than null.
        if (plans == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(plans.size)
            plans.forEach { plan ->
                plan.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<SubscriptionPlanGroup> {
        override fun createFromParcel(parcel: Parcel) : SubscriptionPlanGroup {
            val created = parcel.readString()
            val currency = parcel.readString()
            val id = parcel.readString()
            val name = parcel.readString()
            val plans = if (parcel.readInt() == 0) {
                null
            } else {
                val planCount = parcel.readInt()
                List(planCount) {
                    SubscriptionPlan.CREATOR.createFromParcel(parcel)
                }
            }
            return SubscriptionPlanGroup(
                created,
                currency,
                id,
                name,
                plans
            )
        }
        override fun newArray(size: Int): Array<SubscriptionPlanGroup?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionPlanGroup> = Creator()
    }
}
