/*
 * Wraps one string as a kotlinx-serializable value, keeping a private pretty-printing Json
 * configuration.
 */
package com.solraren.android.survey.bridge

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
internal data class Message(val message: String) {

    companion object {

        private val json = Json { prettyPrint = true }
    }
}
