/*
 * Wraps a custom field's value in one of five serializable subtypes, each holding a single
 * primitive, so a `when` over them can be exhaustive.
 */
package com.peldalio.shared.datasource.network.model.customfields

import kotlinx.serialization.Serializable

/**
 * Serialized polymorphically, with a discriminator field naming the subclass.
 */
@Serializable
sealed class CustomFieldValue {
    @Serializable
    data class StringValue(val value: String) : CustomFieldValue()

    @Serializable
    data class BooleanValue(val value: Boolean) : CustomFieldValue()

    @Serializable
    data class IntValue(val value: Int) : CustomFieldValue()

    @Serializable
    data class DoubleValue(val value: Double) : CustomFieldValue()

    @Serializable
    data class FloatValue(val value: Float) : CustomFieldValue()
}
