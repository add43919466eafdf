/*
 * An open application error that carries a message, ErrorInfo entries and an ErrorType, and can be
 * serialized or parcelled.
 */
package com.peldalio.shared.errorhandling

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
open class MHThrowable(
    override val message: String? = null,
    val errors: List<ErrorInfo> = emptyList(),
    val type: ErrorType,
) : Throwable(message = message), Parcelable
