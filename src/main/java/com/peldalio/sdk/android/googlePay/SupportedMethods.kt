/*
 * Makes the two authentication methods Parcelable by name: writeToParcel stores the constant's
 * name, and the nested Creator, exposed as the static CREATOR field, reads it back through
 * valueOf.
 */
package com.peldalio.sdk.android.googlePay

import android.os.Parcel
import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * The following enum class defines the supported authentication methods by the client on the device
 */
@Instrumented
@Serializable
public enum class SupportedMethods : Parcelable {
    PAN_ONLY,

    CRYPTOGRAM_3DS;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    @Instrumented
    class Creator : Parcelable.Creator<SupportedMethods> {
        override fun createFromParcel(parcel: Parcel): SupportedMethods {
            // Throws if the string read is null or matches no constant name.
            return valueOf(parcel.readString()!!)        }

        override fun newArray(size: Int): Array<SupportedMethods?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupportedMethods> = Creator()
    }
}
