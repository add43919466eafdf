/*
 * Holds one subscription plan as decoded from JSON with kotlinx.serialization, where SerialName
 * maps the snake_case keys onto the properties. Every property is nullable and defaults to null,
 * so a key missing from the payload decodes to null instead of failing. The class is also
 * Parcelable by hand. writeToParcel writes the fields in a fixed order, and the nested Creator
 * reads them back in that same order to rebuild the plan. CREATOR exposes that reader to Android.
 */
package com.peldalio.shared.datasource.network.model.subscription

import android.os.Parcel
import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
data class SubscriptionPlan(

    @SerialName("already_subscribed")
    val alreadySubscribed: Boolean? = null,

    val amount: Double? = null,

    val created: String? = null,

    val currency: String? = null,

    val description: String? = null,

    @SerialName("discount_amount")
    val discountAmount: Double? = null,

    @SerialName("discount_cycles")
    val discountCycles: Int? = null,

    @SerialName("discount_percentage")
    val discountPercentage: Double? = null,

    val id: String? = null,

    @SerialName("is_live")
    val isLive: Boolean? = null,

    val name: String? = null,

    @SerialName("one_time_fee")
    val oneTimeFee: Double? = null,

    @SerialName("recurrency")
    val recurrency: Int? = null,

    @SerialName("recurrency_unit")
    val recurrencyUnit: String? = null,

    @SerialName("recurring_cycles")
    val recurringCycles: Int? = null,

    @SerialName("trial_period")
    val trialPeriod: Int? = null

) : Parcelable {


    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes here is the parcel format, and createFromParcel must read the exact same
     * sequence. Adding, removing or moving a field means changing both methods at the same
     * position. Nullable numbers and booleans write a presence int (0 for null, 1 for present) and
     * then the value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: true writes the ints 1 then 1, false writes 1 then 0, and null writes a single
        // 0 with no value after it.
        if (alreadySubscribed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (alreadySubscribed) 1 else 0)
        }

        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }

        // Strings carry no presence flag, since writeString and readString handle null on their
        // own.
        parcel.writeString(created)
        parcel.writeString(currency)
        parcel.writeString(description)

        if (discountAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(discountAmount)
        }

        if (discountCycles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(discountCycles)
        }

        if (discountPercentage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(discountPercentage)
        }

        parcel.writeString(id)

        if (isLive == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isLive) 1 else 0)
        }

        parcel.writeString(name)

        if (oneTimeFee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(oneTimeFee)
        }

        if (recurrency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(recurrency)
        }

        parcel.writeString(recurrencyUnit)

        if (recurringCycles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(recurringCycles)
        }

        if (trialPeriod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(trialPeriod)
        }
    }

    @Instrumented
    class Creator : Parcelable.Creator<SubscriptionPlan> {
        /**
         * Each read must match the order in writeToParcel. The if expression reads the value only
         * when the flag is non-zero, so a null field uses exactly one int and the next read stays
         * aligned.
         */
        override fun createFromParcel(parcel: Parcel): SubscriptionPlan {
            // Any non-zero second int becomes true, and 0 becomes false.
            val alreadySubscribed = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val amount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val created = parcel.readString()
            val currency = parcel.readString()
            val description = parcel.readString()
            val discountAmount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val discountCycles = if (parcel.readInt() == 0) null else parcel.readInt()
            val discountPercentage = if (parcel.readInt() == 0) null else parcel.readDouble()
            val id = parcel.readString()
            val isLive = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val name = parcel.readString()
            val oneTimeFee = if (parcel.readInt() == 0) null else parcel.readDouble()
            val recurrency = if (parcel.readInt() == 0) null else parcel.readInt()
            val recurrencyUnit = parcel.readString()
            val recurringCycles = if (parcel.readInt() == 0) null else parcel.readInt()
            val trialPeriod = if (parcel.readInt() == 0) null else parcel.readInt()

            // The arguments are positional and must follow the constructor's declaration order.
            // Swapping two fields of the same type, such as recurrency and recurringCycles, would
            // still compile but would silently exchange their values.
            return SubscriptionPlan(
                alreadySubscribed, amount, created, currency, description, discountAmount,
                discountCycles, discountPercentage, id, isLive, name, oneTimeFee,
                recurrency, recurrencyUnit, recurringCycles, trialPeriod
            )
        }

        /**
         * Returns a nullable array of the requested size for the platform to fill.
         */
        override fun newArray(size: Int): Array<SubscriptionPlan?> {
            return arrayOfNulls(size)
        }
    }

    @Instrumented
    companion object {
        /**
         * JvmField makes CREATOR a static field, which is where Android looks up a Parcelable's
         * creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionPlan> = Creator()
    }
}
