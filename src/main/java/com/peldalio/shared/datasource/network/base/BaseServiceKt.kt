/*
 * Decodes an already parsed JsonElement into a typed value with the same Json instance that
 * BaseService uses.
 */
@file:JvmName("BaseServiceKt")

package com.peldalio.shared.datasource.network.base

import com.peldalio.shared.util.extensions.jsonWithIgnoredUnknownKeys
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonElement

inline fun <reified T : Any> JsonElement.convert(): T {
    return jsonWithIgnoredUnknownKeys.decodeFromString(this.toString())
}
