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

/**
 * Null required and readOnly flags become false, and a null type is passed to InputFieldType.from
 * as an empty string.
 */
fun FieldItem.toInputField(
    optionsList: List<OptionItem>? = null,
    optionsMap: Map<String, List<OptionItem>>? = null,
    dependsOn: String? = null
): InputField {
    return InputField(
        fieldType = InputFieldType.from(type.orEmpty()),
        fieldName = fieldName,
        fieldValue = value,
        fieldLabel = label,
        fieldMaxLength = maxLength,
        fieldRequired = required ?: false,
        fieldOptionsList = optionsList,
        fieldOptionsMap = optionsMap,
        fieldHelpText = helpText,
        fieldMinLength = minLength,
        readOnly = readOnly ?: false,
        dependsOn = dependsOn
    )
}

/**
 * Only Select fields use provider data to get options. Every other type is built without options.
 */
fun FieldItem.toInputField(
    providerName: String?,
    providerApiName: String?,
    providerExtraData: ProviderExtraData?
): InputField {
    val fieldType = InputFieldType.from(type.orEmpty())
    return when (fieldType) {
        InputFieldType.Select -> {
            // Choices sent with the field take priority over any options taken from provider extra
            // data.
            if (!choices.isNullOrEmpty()) {
                toInputField(optionsList = choices.mapToChoicesList())
            } else {
                var states: List<OptionItem>? = null
                var optionMap: Map<String, List<OptionItem>>? = null
                if (
                    providerApiName == "paymob_cash_collection" ||
                    providerName == "Cyber Source"
                ) {
                    states = providerExtraData?.getStateOptionsFromStateCity()
                    optionMap = providerExtraData?.getStateCityOptionMapFromStateCity()
                    // For these providers, state and country both get the flat state list. Any
                    // other field gets options keyed by the selected state.
                    if (fieldName == "state" || fieldName == "country") {
                        return toInputField(optionsList = states)
                    }
                    return toInputField(optionsMap = optionMap, dependsOn = "state")
                } else if (providerName == "Fawry") {
                    // Fawry chains three levels: states, then cities keyed by state, then areas
                    // keyed by city.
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
                // For any other provider, select fields without choices get no options.
                toInputField()
            }
        }

        else -> toInputField()
    }
}
