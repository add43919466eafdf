/*
 * Enumerates billing input field kinds, and each constant has three spellings. One is the JSON
 * name from SerialName, one is the lower-case type string, and one is the constant name itself,
 * which is what the parcel code writes and valueOf reads back.
 */
package com.peldalio.shared.datasource.network.model.payment.billingfields

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class InputFieldType(val type: String) : Parcelable {
    @SerialName("text")
    Text("charfield"),

    @SerialName("email")
    Email("emailfield"),

    @SerialName("phone_number")
    PhoneNumber("phonenumberfield"),

    @SerialName("date_field")
    Date("datefield"),

    @SerialName("number_field")
    Number("numberfield"),

    @SerialName("choice_field")
    Select("choicefield");

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InputFieldType> =
            object : Parcelable.Creator<InputFieldType> {
                override fun createFromParcel(parcel: Parcel): InputFieldType {
                    return valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<InputFieldType?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Matches on the type string ignoring case and falls back to Text: "ChoiceField" gives
         * Select, while "choice_field" or any unknown string gives Text.
         */
        fun from(type: String): InputFieldType {
            return entries.find { it.type.lowercase() == type.lowercase() } ?: Text
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) = dest.writeString(name)
}
