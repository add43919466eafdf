package app.masking.rules

import app.masking.rules.ViewMaskingRegistry.ViewClassRule

/**
 * A matcher to verify if a rule matches the input view class.
 *
 * @property targetClass The class to match
 */
internal class ViewClassMatcher(
    private val targetClass: Class<*>,
) : (ViewClassRule) -> Boolean {
    /**
     * The class must be exactly equal. includeSubclasses is ignored, so a subclass does not match.
     */
    override fun invoke(rule: ViewClassRule) = rule.clazz == targetClass
}
