/*
 * Carries optional text content and styling values as one kotlinx-serializable object.
 */
package com.solraren.android.api.bridge.flutter

import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so decoding accepts input that leaves any key out.
 */
@Serializable
data class TextInfoObject(
    val size: Double? = null,
    val color: String? = null,
    val alignment: Int? = null,
    val font: String? = null,
    val lines: Int? = null,
    val text: String? = null,
    val familyName: String? = null,
)
