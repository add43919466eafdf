/*
 * Holds fourteen optional style values as raw strings, with no parsing or validation, and can be
 * both serialized with kotlinx.serialization and passed between Android components as a
 * Parcelable.
 */
package com.peldalio.sdk.android.model.embed

import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input that omits a field still decodes, and that field is
 * null.
 */
@Instrumented
@Serializable
@Parcelize
data class EmbedInputViewStyle(
    val height: String? = null,
    val padding: String? = null,
    val background: String? = null,
    val borderRadius: String? = null,
    val boxShadow: String? = null,
    val borderStyle: String? = null,
    val borderColor: String? = null,
    val borderWidth: String? = null,
    val color: String? = null,
    val fontFamily: String? = null,
    val fontWeight: String? = null,
    val fontSize: String? = null,
    val fontSmoothing: String? = null,
    val lineHeight: String? = null
) : Parcelable
