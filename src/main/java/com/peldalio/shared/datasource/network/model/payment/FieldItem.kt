/*
 * Describes one payment form field as decoded from JSON and turns it into an InputField for the
 * UI. Parcelable support is hand-written. writeToParcel emits each property in a fixed order and
 * puts a 0/1 presence int before every nullable number, boolean, nested object and map.
 * Creator.createFromParcel reads the same sequence back, so the two must change together. The
 * first toInputField copies the field's own properties and takes option data from its caller. The
 * second picks that option data for Select fields, either from the field's own choices or from the
 * provider's extra data, chosen by provider and field name.
 */
package com.peldalio.shared.datasource.network.model.payment

import com.peldalio.shared.datasource.network.model.common.ProviderExtraData
import com.peldalio.shared.datasource.network.model.common.getCityAreasOptions
import com.peldalio.shared.datasource.network.model.common.getStateCitiesOptions
import com.peldalio.shared.datasource.network.model.common.getStateCityOptionMapFromStateCity
import com.peldalio.shared.datasource.network.model.common.getStateOptions
import com.peldalio.shared.datasource.network.model.common.getStateOptionsFromStateCity
import com.peldalio.shared.datasource.network.model.payment.billingfields.InputField
import com.peldalio.shared.datasource.network.model.payment.billingfields.InputFieldType
import com.peldalio.shared.datasource.network.model.payment.billingfields.OptionItem
import com.peldalio.shared.util.extensions.mapToChoicesList
import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

/**
 * When the key is absent, readOnly and required default to false and maxLength defaults to 0, not
 * null.
 */
@Serializable
data class FieldItem(
    @SerialName("min_length")
    val minLength: Int? = null,
    @SerialName("read_only")
    val readOnly: Boolean? = false,
    @SerialName("label")
    val label: String? = null,
    @SerialName("type")
    val type: String? = null,
    @SerialName("value")
    val value: String? = null,
    @SerialName("min_value")
    val minValue: Int? = null,
    @SerialName("max_value")
    val maxValue: Int? = null,
    @SerialName("max_string_length")
    val maxStringLength: String? = null,
    @SerialName("required")
    val required: Boolean? = false,
    @SerialName("error_messages")
    val errorMessages: ErrorMessagesData?,
    @SerialName("field_name")
    val fieldName: String? = null,
    @SerialName("max_length")
    val maxLength: Int? = 0,
    @SerialName("help_text")
    val helpText: String? = null,
    @SerialName("choices")
    val choices: Map<String, String>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FieldItem> = Creator()
    }

    class Creator : Parcelable.Creator<FieldItem> {
        /**
         * The suppression covers the cast of the rebuilt choices map further down.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FieldItem {
            // A nullable Int is a presence int, followed by the value only when present: null
            // writes just 0, and 5 writes 1 then 5.
            val minLength = if (parcel.readInt() == 0) null else parcel.readInt()
            // Booleans use the presence flag, then 1 for true or 0 for false, so true is stored as
            // 1,1 and false as 1,0.
            val readOnly = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            }
            // Strings are written straight with writeString, which handles null itself, so no
            // presence flag comes before them.
            val label = parcel.readString()
            val type = parcel.readString()
            val value = parcel.readString()
            val minValue = if (parcel.readInt() == 0) null else parcel.readInt()
            val maxValue = if (parcel.readInt() == 0) null else parcel.readInt()
            val maxStringLength = parcel.readString()
            val required = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            }
            // The nested messages are read with the Parcelize-generated creator, matching
            // errorMessages.writeToParcel on the write side.
            val errorMessages = when (parcel.readInt()) {
                0 -> null
                else -> parcelableCreator<ErrorMessagesData>().createFromParcel(parcel)
            }
            val fieldName = parcel.readString()
            val maxLength = if (parcel.readInt() == 0) null else parcel.readInt()
            val helpText = parcel.readString()
            val choices = when (parcel.readInt()) {
                0 -> null
                else -> {
                    // The map is stored as its size followed by alternating key and value strings;
                    // the LinkedHashMap keeps the pairs in the order they were written.
                    val choiceSize = parcel.readInt()
                    val choices = LinkedHashMap<String?, String?>(choiceSize)
                    for (i in 0 until choiceSize) {
                        choices.put(parcel.readString(), parcel.readString())
                    }
                    // The map is built with nullable types because readString returns String?,
                    // then cast to the declared non-null type.
                    choices as Map<String, String>
                }
            }

            // Arguments are positional, so they must follow the constructor's declaration order.
            return FieldItem(
                minLength,
                readOnly,
                label,
                type,
                value,
                minValue,
                maxValue,
                maxStringLength,
                required,
                errorMessages,
                fieldName,
                maxLength,
                helpText,
                choices
            )
        }

        override fun newArray(size: Int): Array<FieldItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order must mirror createFromParcel exactly, because adding, removing or
     * reordering a property on only one side shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (minLength == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(minLength)
        }

        if (readOnly == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (readOnly) 1 else 0)
        }

        dest.writeString(label)
        dest.writeString(type)
        dest.writeString(value)

        if (minValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(minValue)
        }

        if (maxValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(maxValue)
        }

        dest.writeString(maxStringLength)

        if (required == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (required) 1 else 0)
        }

        if (errorMessages == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object writes its own properties straight into the same parcel, after the
            // presence flag.
            errorMessages.writeToParcel(dest, flags)
        }

        dest.writeString(fieldName)

        if (maxLength == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(maxLength)
        }

        dest.writeString(helpText)

        if (choices == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For choices {"eg": "Egypt"} this writes 1, 1, "eg", "Egypt".
            dest.writeInt(choices.size)
            for ((key, value) in choices) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
    }
}

/**
 * Builds the InputField from this field's own data plus any options the caller passes. A null
 * required or readOnly becomes false, and a null type reaches InputFieldType.from as an empty
 * string. minValue, maxValue, maxStringLength, errorMessages and choices are not copied; options
 * arrive only through the parameters.
 */
fun FieldItem.toInputField(
    optionsList: List<OptionItem>? = null,
    optionsMap: Map<String, List<OptionItem>>? = null,
    dependsOn: String? = null
): InputField {
    return InputField(
        type = InputFieldType.from(type.orEmpty()),
        name = fieldName,
        value = value,
        label = label,
        maxLength = maxLength,
        isRequired = required ?: false,
        optionsList = optionsList,
        optionsMap = optionsMap,
        hint = helpText,
        minLength = minLength,
        readOnly = readOnly ?: false,
        dependsOn = dependsOn
    )
}

/**
 * Chooses option data only for Select fields before handing off to the first overload; every other
 * type gets no options.
 */
fun FieldItem.toInputField(
    providerName: String?,
    providerApiName: String?,
    providerExtraData: ProviderExtraData?
): InputField {
    val fieldType = InputFieldType.from(type.orEmpty())
    return when (fieldType) {
        InputFieldType.Select -> {
            // Options from the field's own choices take precedence over any provider data.
            if (!choices.isNullOrEmpty()) {
                toInputField(optionsList = choices.mapToChoicesList())
            } else {
                var states: List<OptionItem>? = null
                var optionMap: Map<String, List<OptionItem>>? = null
                // Provider matching uses exact, case-sensitive equality: the first check tests the
                // API name, the others the display name.
                if (
                    providerApiName == "paymob_cash_collection" ||
                    providerName == "Cyber Source"
                ) {
                    states = providerExtraData?.getStateOptionsFromStateCity()
                    optionMap = providerExtraData?.getStateCityOptionMapFromStateCity()
                    // Both state and country get the flat state list; any other field, such as
                    // city, gets a map keyed by state.
                    if (fieldName == "state" || fieldName == "country") {
                        return toInputField(optionsList = states)
                    }
                    return toInputField(optionsMap = optionMap, dependsOn = "state")
                } else if (providerName == "Fawry") {
                    states = providerExtraData?.getStateOptions()
                    val stateCityMap = providerExtraData?.getStateCitiesOptions()
                    optionMap = providerExtraData?.getCityAreasOptions()
                    return if (fieldName == "state") {
                        toInputField(optionsList = states)
                    } else if (fieldName == "city") {
                        toInputField(optionsMap = stateCityMap, dependsOn = "state")
                    } else if (fieldName == "area") {
                        toInputField(optionsMap = optionMap, dependsOn = "city")
                    } else {
                        toInputField()
                    }
                }
                // This line runs only when no provider matched, because both provider branches
                // return; the Select field then has no options.
                toInputField()
            }
        }

        else -> toInputField()
    }
}
