/*
 * Wraps `SurveyPrefs` along with a logger tagged with the class name.
 */
package survey.eligibility

import prefs.SurveyPrefs
import logging.Logger

class PersistConditionChecker(
    private val surveyPrefs: SurveyPrefs
) {
    private val logger = Logger("PersistConditionChecker")
}
