/*
 * Holds one transaction's fields, filled from JSON by kotlinx.serialization under snake_case keys
 * and passed between Android components as a Parcelable. Every field defaults to null, so a key
 * missing from the JSON leaves that field null. writeToParcel writes the fields in a fixed order,
 * and CREATOR reads them back positionally in that same order, so any field added or reordered
 * must change in both places together.
 */
package com.peldalio.sdk.android.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TransactionData(
    @SerialName("billing_data")
    val billingData: String? = null,
    val amount: Double? = null,
    @SerialName("external_action_message")
    val externalActionMessage: List<String>? = null,
    @SerialName("amount_currency")
    val amountCurrency: String? = null,
    val id: String? = null,
    @SerialName("method_name")
    val methodName: String? = null,
    val method: String? = null,
    @SerialName("created_date")
    val createdDate: String? = null,
    val status: String? = null,
    @SerialName("custom_fields")
    val customFields: String? = null,
    @SerialName("provider_transaction_fields")
    val providerTransactionFields: String? = null,
    @SerialName("custom_form_answers")
    val customFormAnswers: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(billingData)
        // A leading int flags whether the nullable amount follows
        amount?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        // A null list is written as a marker that createStringArrayList turns back into null.
        dest.writeStringList(externalActionMessage)
        dest.writeString(amountCurrency)
        dest.writeString(id)
        dest.writeString(methodName)
        dest.writeString(method)
        dest.writeString(createdDate)
        dest.writeString(status)
        dest.writeString(customFields)
        dest.writeString(providerTransactionFields)
        dest.writeString(customFormAnswers)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransactionData> {
            override fun createFromParcel(parcel: Parcel): TransactionData {
                // The arguments follow constructor order and mirror writeToParcel. For example, an
                // amount of 12.5 is read as flag 1 followed by the double 12.5, while a null
                // amount is read as flag 0 with no double after it.
                return TransactionData(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Returns an empty array of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<TransactionData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
