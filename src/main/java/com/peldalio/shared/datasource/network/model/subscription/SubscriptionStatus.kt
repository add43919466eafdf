/*
 * Models a subscription's lifecycle state as an enum that kotlinx.serialization encodes by each
 * constant's SerialName and that Android parcels carry by constant name. writeToParcel and CREATOR
 * form a pair: one writes the name, the other reads it back with valueOf. The from function maps a
 * raw status string to a constant, returning null when nothing matches.
 */
package com.peldalio.shared.datasource.network.model.subscription

import android.os.Parcel
import android.os.Parcelable

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
enum class SubscriptionStatus(val status: String) : Parcelable {
    @SerialName("NEW")
    NEW(status = "NEW"),

    @SerialName("TRIAL")
    TRIAL(status = "TRIAL"),

    @SerialName("INCOMPLETE")
    INCOMPLETE(status = "INCOMPLETE"),

    @SerialName("ACTIVE")
    ACTIVE(status = "ACTIVE"),

    @SerialName("PAST_DUE")
    PAST_DUE(status = "PAST_DUE"),

    @SerialName("PENDING_CANCELLATION")
    PENDING_CANCELLATION(status = "PENDING_CANCELLATION"),

    @SerialName("CANCELLED")
    CANCELLED(status = "CANCELLED"),

    @SerialName("ENDED")
    ENDED(status = "ENDED"),

    @SerialName("TERMINATED")
    TERMINATED(status = "TERMINATED"),

    @SerialName("PAUSED")
    PAUSED(status = "PAUSED");

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionStatus> = object : Parcelable.Creator<SubscriptionStatus> {
            // Throws if the parcel holds null (via !!) or a string that is not a constant name.
            override fun createFromParcel(parcel: Parcel): SubscriptionStatus = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<SubscriptionStatus?> = arrayOfNulls(size)
        }

        /**
         * Does a linear, case-sensitive match on status, so "ACTIVE" gives ACTIVE but "active"
         * gives null.
         */
        fun from(status: String): SubscriptionStatus? {
            return SubscriptionStatus.entries.firstOrNull {
                it.status == status
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes name rather than status because CREATOR decodes with valueOf, which matches
        // names.
        dest.writeString(this.name)
    }

}
