/*
 * Turns server errors and caught throwables into MHThrowable, the single error type callers
 * handle. executeCatching applies this mapping to any block, and the constants hold status codes
 * and localized fallback messages.
 */
package com.peldalio.shared.errorhandling

import com.peldalio.shared.localization.LocalizationManager

object ErrorMapper {

    /**
     * Used for BE errors
     */
    fun mapServerError(
        errorMessage: String?, errors: List<ErrorInfo>, throwable: Throwable
    ): MHThrowable {
        // The throwable argument is not read. A null message falls back to the localized
        // something-wrong text, and the type is always NETWORK.
        return MHThrowable(
            message = errorMessage ?: ErrorMapperConstants.SOMETHING_WRONG_MESSAGE,
            errors = errors, type = ErrorType.NETWORK
        )
    }

    /**
     * Used for client side errors
     */
    fun mapThrowable(throwable: Throwable) = when (throwable) {
        is MHThrowable -> throwable
        else -> MHThrowable(
            message = throwable.message ?: throwable.toString(),
            type = ErrorType.UNKNOWN,
        )
    }

    /**
     * The message is errorMessage if set, else throwable.message, else toString(). The throwable's
     * type and errors are not carried over, even when it is already an MHThrowable.
     */
    fun mapToMHThrowable(throwable: Throwable, errorMessage: String?): MHThrowable {
        return MHThrowable(
            message = errorMessage ?: throwable.message ?: throwable.toString(),
            type = ErrorType.UNKNOWN,
        )
    }

    fun mapToMHThrowable(errorMessage: String): MHThrowable {
        return MHThrowable(message = errorMessage, type = ErrorType.UNKNOWN)
    }
}

/**
 * Rethrows anything block throws as an MHThrowable and leaves existing MHThrowables unchanged;
 * because the function is inline, block may use non-local returns.
 */
@Throws(MHThrowable::class)
inline fun <T> executeCatching(block: () -> T): T {
    return try {
        block()
    } catch (throwable: Throwable) {
        throw ErrorMapper.mapThrowable(throwable)
    }
}

/**
 * The message values are read from LocalizationManager once, when this object is first
 * initialized.
 */
object ErrorMapperConstants {

    const val UNAUTHORIZED = 401

    /**
     * Unexpected error code
     */
    const val UNEXPECTED = -102

    /**
     * Something went wrong
     */
    const val SOMETHING_WRONG = 4222

    /**
     * No internet connection
     */
    const val NO_INTERNET_CONNECTION = 4232

    /**
     * No internet connection
     */
    val NO_INTERNET_CONNECTION_MESSAGE: String = LocalizationManager.strings.no_internet_connection

    /**
     * Something went wrong
     */
    val SOMETHING_WRONG_MESSAGE: String = LocalizationManager.strings.something_wrong
}
