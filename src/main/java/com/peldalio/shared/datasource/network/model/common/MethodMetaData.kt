/*
 * Holds an optional cvv value that is null when not supplied.
 */
package com.peldalio.shared.datasource.network.model.common

data class MethodMetaData (
    val cvv: String? = null,
)
