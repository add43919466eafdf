/*
 * Checks whether a version string satisfies a one-operator range pattern such as "<=2.0". It
 * parses both sides into Version objects, compares them, and hands both back through
 * Version.release before returning the result.
 */
package app.device

internal object VersionRangeMatcher {

    @JvmStatic
    fun matches(patternStr: String, value: String): Boolean {
        val version = Version.parse(value)
        val pattern = patternStr.trim()
        // "<=" is tested before "<" because every "<=" pattern also contains "<"; for "<=2.0" the
        // first two characters are dropped and "2.0" is parsed.
        val (operator, operatorVersion) = when {
            pattern.contains("<=") -> VersionOperator.LTE to Version.parse(pattern.drop(2))
            pattern.contains("<") -> VersionOperator.LT to Version.parse(pattern.drop(1))
            pattern.contains(">=") -> VersionOperator.GTE to Version.parse(pattern.drop(2))
            else -> VersionOperator.GT to Version.parse(pattern.drop(1))
        }
        val result = when (operator) {
            VersionOperator.LT -> version.compareVersions(operatorVersion, operator) < 0
            VersionOperator.LTE -> version.compareVersions(operatorVersion, operator) <= 0
            VersionOperator.GT -> version.compareVersions(operatorVersion, operator) > 0
            VersionOperator.GTE -> version.compareVersions(operatorVersion, operator) >= 0
        }
        Version.release(operatorVersion)
        Version.release(version)
        return result
    }

}
