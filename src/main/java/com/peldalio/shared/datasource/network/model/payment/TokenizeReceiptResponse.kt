/*
 * Wraps optional TokenizeReceiptData for serialization and Parcel transport. In the parcel an int
 * flag comes first: 1 followed by the data's own parcel form, or 0 alone. createFromParcel reads
 * that flag to decide whether to hand the rest to TokenizeReceiptData.CREATOR.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcel
import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class TokenizeReceiptResponse(
    val data: TokenizeReceiptData? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TokenizeReceiptResponse> = Creator()
    }

    @Instrumented
    class Creator : Parcelable.Creator<TokenizeReceiptResponse> {
        override fun createFromParcel(parcel: Parcel): TokenizeReceiptResponse {
            return TokenizeReceiptResponse(
                if (parcel.readInt() == 0) null else TokenizeReceiptData.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<TokenizeReceiptResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // When data is null, apply is skipped and the elvis writes 0; otherwise apply returns its
        // non-null receiver, so the elvis branch does not run.
        data?.apply {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }
}
