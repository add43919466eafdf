/*
 * Carries a rectangle's origin and size as four serializable floats.
 */
package com.solraren.android.survey.bridge

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
internal data class SurveyFrameRect(
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float
) {

    companion object {

        /**
         * Produces indented, multi-line JSON text when encoding.
         */
        private val json = Json { prettyPrint = true }
    }
}
