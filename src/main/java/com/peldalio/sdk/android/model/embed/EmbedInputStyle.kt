package com.peldalio.sdk.android.model.embed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

// Each style is encoded only when it is set.
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@Parcelize
data class EmbedInputStyle(
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val base: EmbedInputViewStyle? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val error: EmbedInputViewStyle? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val focus: EmbedInputViewStyle? = null,
) : Parcelable
