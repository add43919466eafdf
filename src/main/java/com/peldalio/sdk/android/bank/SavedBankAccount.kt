/*
 * Models a saved bank account that kotlinx.serialization can decode and Android can pass between
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must keep the same field
 * order: four nullable strings, an accounts presence flag with a count, then type.
 */
package com.peldalio.sdk.android.bank

import android.os.Parcel
import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class SavedBankAccount(
    val id: String? = null,

    @SerialName("bank_identifier")
    val bankIdentifier: String? = null,

    val logo: String? = null,

    val status: String? = null,

    val accounts: List<Account>? = null,

    val type: String = "savedBankAccount"
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SavedBankAccount> {
        override fun createFromParcel(parcel: Parcel): SavedBankAccount = SavedBankAccount(
            id = parcel.readString(),
            bankIdentifier = parcel.readString(),
            logo = parcel.readString(),
            status = parcel.readString(),
            accounts = if (parcel.readInt() == 0) null else mutableListOf<Account>().apply {
                // A flag of 0 restores accounts as null, not an empty list; otherwise the next int
                // is the count, so 2 reads two Account entries in a row.
                repeat(parcel.readInt()) {
                    add(parcelableCreator<Account>().createFromParcel(parcel))
                }
            },
            type = parcel.readString()!!

        )

        override fun newArray(size: Int): Array<SavedBankAccount?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(bankIdentifier)
        dest.writeString(logo)
        dest.writeString(status)
        // Writes 1, the size, then each element; a null list writes only 0.
        accounts?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { acc -> acc.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
        // Read back last with a non-null assertion, which holds because type is non-nullable.
        dest.writeString(type)
    }
}
