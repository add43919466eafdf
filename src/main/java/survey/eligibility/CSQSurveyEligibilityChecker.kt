/*
 * Holds a targeting validator, a persist-condition checker and the SDK state manager. The
 * validator defaults to a new `TargetingValidator` when none is passed in.
 */
package survey.eligibility

import logging.Logger
import sdk.state.SdkStateManager

class CSQSurveyEligibilityChecker(
    private val targetingValidator: TargetingValidator = TargetingValidator(),
    private val persistConditionChecker: PersistConditionChecker,
    private val stateManager: SdkStateManager
) {
    private val logger = Logger("CSQSurveyEligibilityChecker")
}
