/*
 * Lists intent statuses, each with a camelCase string that from() matches, while serialization
 * uses the constant names.
 */
package com.peldalio.shared.datasource.network.model.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
enum class IntentStatus(val status: String) : Parcelable {
    PROCESSED("processed"),
    UNPROCESSED("unprocessed"),
    TIME_EXPIRED("timeExpired"),
    CLOSED("closed"),
    ;

    companion object {
        /**
         * Matching is exact, so from("expired") throws NoSuchElementException because the entry's
         * string is "timeExpired".
         */
        fun from(status: String) = entries.first { it.status == status }
    }
}
