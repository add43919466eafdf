/*
 * Keeps the latest formatted and unformatted text for each card field type. registerField links
 * the collector to the field view model through a Weak wrapper and seeds an empty entry.
 * updateFieldValue overwrites that entry. allFields returns a snapshot copy of the whole map.
 */
package com.peldalio.shared.securevault.collectors

import com.peldalio.shared.securevault.Weak
import com.peldalio.shared.securevault.fields.FieldType
import com.peldalio.shared.securevault.fields.SecureTextFieldVM
import com.peldalio.shared.util.DefaultLogManager
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class FieldManager {
    private val store: MutableMap<FieldType, FieldValue> = mutableMapOf()

    fun registerField(
        fieldType: FieldType,
        collectableField: SecureTextFieldVM,
        collector: CardCollector
    ) {
        DefaultLogManager.info("Registering field: $fieldType")

        collectableField.setCollector(Weak(collector))

        // Registering the same type again resets its stored value to two empty strings.
        store[fieldType] = FieldValue("", "")
    }

    fun updateFieldValue(
        fieldType: FieldType,
        formattedValue: String,
        unformattedValue: String
    ) {
        // Registration is not checked here, so an unregistered type gets added too, and
        // containsField then reports it.
        store[fieldType] = FieldValue(formattedValue, unformattedValue)
    }

    /**
     * Returns a copy, so later updates do not change a map that was already handed out.
     */
    val allFields: Map<FieldType, FieldValue>
        get() = store.toMap()

    fun getFieldValue(fieldType: FieldType): FieldValue? = store[fieldType]

    fun getFormattedValue(fieldType: FieldType): String? = getFieldValue(fieldType)?.formattedValue

    fun getUnformattedValue(fieldType: FieldType): String? = getFieldValue(fieldType)?.unformattedValue

    fun containsField(fieldType: FieldType): Boolean = store.containsKey(fieldType)

    /**
     * Returns the live key set, which reflects later registrations and updates.
     */
    val registeredFieldTypes: Set<FieldType>
        get() = store.keys
}
