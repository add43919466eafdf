/*
 * Holds a `LotteryGenerator` and a `LanguageProvider`, each defaulting to a new instance, plus its
 * own tagged logger.
 */
package survey.eligibility

import logging.Logger

class TargetingValidator(
    private val lotteryGenerator: LotteryGenerator = LotteryGenerator(),
    private val languageProvider: LanguageProvider = LanguageProvider()
) {
    private val logger = Logger("TargetingValidator")
}
