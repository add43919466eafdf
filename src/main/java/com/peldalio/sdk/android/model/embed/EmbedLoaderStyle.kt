/*
 * Holds optional loader color strings for an embedded view; kotlinx.serialization writes them as
 * JSON, and Parcelize lets them travel between Android components.
 */
package com.peldalio.sdk.android.model.embed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class EmbedLoaderStyle(
    // Omitted from the serialized form while unset.
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val backgroundColor: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val color: String? = null,
) : Parcelable
