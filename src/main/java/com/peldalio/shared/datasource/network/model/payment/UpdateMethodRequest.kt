/*
 * Holds six optional payment settings that kotlinx.serialization encodes under the snake_case keys
 * given by SerialName, and that hand-written Parcelable code also writes to and reads from an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order: strings are written directly, and each nullable Boolean is written as a presence flag
 * plus a value.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcel
import android.os.Parcelable

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class UpdateMethodRequest(
    @SerialName("payment_method")
    val paymentMethod: String? = null,

    @SerialName("payout_method")
    val payoutMethod: String? = null,

    @SerialName("reset_intent")
    val resetIntent: Boolean? = null,

    @SerialName("partial_wallet")
    val useWalletBalance: Boolean? = null,

    @SerialName("installment_id")
    val installmentId: String? = null,

    @SerialName("issuer_code")
    val issuerCode: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentMethod)
        dest.writeString(payoutMethod)
        // A nullable Boolean takes one or two ints: null writes [0], true writes [1, 1] and false
        // writes [1, 0], so the reader can tell a missing value from false.
        if (resetIntent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (resetIntent) 1 else 0)
        }
        if (useWalletBalance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (useWalletBalance) 1 else 0)
        }
        dest.writeString(installmentId)
        dest.writeString(issuerCode)
    }

    @Instrumented
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateMethodRequest> = object : Parcelable.Creator<UpdateMethodRequest> {
            override fun createFromParcel(parcel: Parcel): UpdateMethodRequest {
                // Arguments follow the constructor order and match writeToParcel exactly. Each
                // Boolean slot reads the flag first and reads a value int only when the flag is
                // nonzero.
                return UpdateMethodRequest(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<UpdateMethodRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
