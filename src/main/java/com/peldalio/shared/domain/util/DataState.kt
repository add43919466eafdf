/*
 * Wraps one result for a caller as data, an error or a loading flag, and each factory sets only
 * one of them.
 */
package com.peldalio.shared.domain.util

import com.peldalio.shared.errorhandling.MHThrowable

data class DataState<T>(
    val data: T? = null,
    val error: MHThrowable? = null,
    val isLoading: Boolean = false
) {
    /**
     * Each factory leaves the other two fields at their defaults, so loading() has null data and a
     * null error.
     */
    companion object {
        fun <T> data(data: T? = null): DataState<T> =
            DataState(data = data)

        fun <T> error(error: MHThrowable): DataState<T> =
            DataState(error = error)

        fun <T> loading(): DataState<T> =
            DataState(isLoading = true)
    }
}
