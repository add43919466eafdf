/*
 * Models one billing form input field decoded with kotlinx.serialization, and gives it a
 * hand-written Parcelable form. writeToParcel and the CREATOR's createFromParcel are a matched
 * pair that must handle the fields in the same order. Each nullable Int, list and map is preceded
 * by a 0/1 presence int, and booleans travel as 0/1 ints. The field type and the option items
 * write and read their own parcel data.
 */
package com.peldalio.shared.datasource.network.model.payment.billingfields

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class InputField(
    val type: InputFieldType,
    val name: String?,
    var value: String?,
    val label: String?,
    @SerialName("max_length") val maxLength: Int?,
    @SerialName("is_required") val isRequired: Boolean,
    val optionsList: List<OptionItem>?,
    @SerialName("options") val optionsMap: Map<String, List<OptionItem>>?,
    val hint: String?,
    @SerialName("min_length") val minLength: Int?,
    @SerialName("read_only") val readOnly: Boolean,
    @SerialName("depends_on") val dependsOn: String?,
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<InputField> =
            object : Parcelable.Creator<InputField> {
                // Reads in exactly the order writeToParcel writes; Kotlin evaluates these named
                // arguments in the order they appear, so reordering them changes which value each
                // read returns.
                override fun createFromParcel(parcel: Parcel) =
                    InputField(
                        type = InputFieldType.CREATOR.createFromParcel(parcel),
                        name = parcel.readString(),
                        value = parcel.readString(),
                        label = parcel.readString(),
                        maxLength = if (parcel.readInt() == 0) null else parcel.readInt(),
                        isRequired = parcel.readInt() != 0,
                        optionsList = if (parcel.readInt() == 0) null else ArrayList<OptionItem>().apply {
                            // The first readInt was the presence flag and this one is the item
                            // count, so for two options the parcel holds 1, 2, then both items.
                            repeat(parcel.readInt()) { add(parcelableCreator<OptionItem>().createFromParcel(parcel)) }
                        },
                        optionsMap = if (parcel.readInt() == 0) {
                            null
                        } else {
                            // LinkedHashMap keeps entries in the order they were written, so
                            // option groups come back in the source map's iteration order.
                            LinkedHashMap<String, List<OptionItem>>().apply {
                                repeat(parcel.readInt()) {
                                    // Keys are written from a Map<String, ...>, so a non-null
                                    // string is expected here.
                                    val key = parcel.readString()!!
                                    put(key, ArrayList<OptionItem>().apply {
                                        repeat(parcel.readInt()) {
                                            add(parcelableCreator<OptionItem>().createFromParcel(parcel))
                                        }
                                    })
                                }
                            }
                        },
                        hint = parcel.readString(),
                        minLength = if (parcel.readInt() == 0) null else parcel.readInt(),
                        readOnly = parcel.readInt() != 0,
                        dependsOn = parcel.readString(),
                    )

                override fun newArray(size: Int): Array<InputField?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        type.writeToParcel(dest, flags)
        dest.writeString(name)
        dest.writeString(value)
        dest.writeString(label)
        // A maxLength of 20 is written as 1 then 20, and null as a lone 0, matching the two reads
        // on the creator side.
        if (maxLength == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(maxLength)
        }
        dest.writeInt(if (isRequired) 1 else 0)
        if (optionsList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(optionsList.size)
            for (optionItem in optionsList) {
                optionItem.writeToParcel(dest, flags)
            }
        }
        if (optionsMap == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(optionsMap.size)
            // Each entry is written as key, item count, then items, which is the layout the nested
            // repeat in createFromParcel expects.
            for (entry in optionsMap.entries) {
                dest.writeString(entry.key)
                dest.writeInt(entry.value.size)
                for (optionItem in entry.value) {
                    optionItem.writeToParcel(dest, flags)
                }
            }
        }
        dest.writeString(hint)
        if (minLength == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(minLength)
        }
        dest.writeInt(if (readOnly) 1 else 0)
        dest.writeString(dependsOn)
    }
}
