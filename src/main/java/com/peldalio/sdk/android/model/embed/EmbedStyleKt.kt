/*
 * Serializes an EmbedStyle to JSON with default settings, then returns that text after passing it
 * through StringEncoder.encode.
 */
@file:JvmName("EmbedStyleKt")

package com.peldalio.sdk.android.model.embed

import encoding.StringEncoder
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

fun EmbedStyle.getEmbedString(): String {
    return StringEncoder.encode(Json.encodeToString(this))
}
