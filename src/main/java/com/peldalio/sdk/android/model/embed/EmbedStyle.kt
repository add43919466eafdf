/*
 * Bundles the optional submit button, loader and input styles into one Parcelable value that
 * kotlinx.serialization writes as nested JSON objects.
 */
package com.peldalio.sdk.android.model.embed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

/**
 * With every field left null, this serializes to an empty JSON object.
 */
@Serializable
@Parcelize
data class EmbedStyle(
    // Omitted from the serialized form while unset.
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val submitButton: EmbedButtonStyle? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val loader: EmbedLoaderStyle? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val input: EmbedInputStyle? = null,
) : Parcelable
