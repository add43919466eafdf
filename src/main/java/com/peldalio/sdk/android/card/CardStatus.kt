/*
 * Models the outcome of the card flow as a sealed set of Parcelable cases, so the outcome can be
 * carried back in an Intent extra. Each case packs its own data by hand: Failed and Success write
 * only the wrapped CardResult, and Error writes its string list. The Cancelled and Unknown
 * singletons write one int, which their creators read and discard. Each createFromParcel must read
 * exactly what the matching writeToParcel wrote, in the same order.
 */
package com.peldalio.sdk.android.card

import android.os.Parcel
import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.parcelize.parcelableCreator

@Instrumented
sealed class CardStatus : Parcelable {

    @Instrumented
    class Failed(val result: CardResult) : CardStatus() {

        @Instrumented
        companion object CREATOR : Parcelable.Creator<Failed> {
            override fun createFromParcel(parcel: Parcel): Failed {
                // Uses the parcelize-generated creator for CardResult, which reads the fields that
                // writeToParcel wrote with no class header before them.
                return Failed(parcelableCreator<CardResult>().createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Failed?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            result.writeToParcel(parcel, flags)
        }
    }

    @Instrumented
    class Success(val result: CardResult) : CardStatus() {

        @Instrumented
        companion object CREATOR : Parcelable.Creator<Success> {
            override fun createFromParcel(parcel: Parcel): Success {
                return Success(parcelableCreator<CardResult>().createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Success?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            result.writeToParcel(parcel, flags)
        }
    }

    @Instrumented
    object Cancelled : CardStatus() {

        @Instrumented
        @JvmField
        val CREATOR = object : Parcelable.Creator<Cancelled> {
            override fun createFromParcel(parcel: Parcel): Cancelled {
                // Consumes the int from writeToParcel so the parcel position stays in step; its
                // value is ignored.
                parcel.readInt()
                return Cancelled
            }

            override fun newArray(size: Int): Array<Cancelled?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    @Instrumented
    class Error(val errors: List<String>) : CardStatus() {

        @Instrumented
        companion object CREATOR : Parcelable.Creator<Error> {
            override fun createFromParcel(parcel: Parcel): Error {
                // errors is non-null, so writeStringList never writes the null marker, and the
                // list read back here is non-null.
                return Error(parcel.createStringArrayList()!!)
            }

            override fun newArray(size: Int): Array<Error?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeStringList(errors)
        }
    }

    /***
     * Default status
     */
    @Instrumented
    object Unknown : CardStatus() {

        @Instrumented
        @JvmField
        val CREATOR = object : Parcelable.Creator<Unknown> {
            override fun createFromParcel(parcel: Parcel): Unknown {
                // Same single-int layout as Cancelled.
                parcel.readInt()
                return Unknown
            }

            override fun newArray(size: Int): Array<Unknown?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }
}
