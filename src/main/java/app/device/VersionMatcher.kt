/*
 * Picks a matching strategy from the operators found in the pattern. "**" matches anything. "&&"
 * needs every part to match, "||" needs any part to match, a bare comparison goes to the range
 * matcher, and anything else goes to the pattern matcher.
 */
package app.device

object VersionMatcher {
    @JvmStatic
    fun matches(pattern: String, version: String): Boolean {
        if (pattern == "**") {
            return true
        }
        // "&&" is checked before "||", so a pattern that has both is split only on "&&".
        return if (pattern.contains("&&")) {
            val parts = pattern.split("&&").map { it.trim() }
            if (parts.isEmpty()) {
                return true
            }
            parts.all { VersionRangeMatcher.matches(it, version) }
        } else if (pattern.contains("||")) {
            val parts = pattern.split("||").map { it.trim() }
            if (parts.isEmpty()) {
                return false
            }
            parts.any { VersionRangeMatcher.matches(it, version) }
        } else if (pattern.contains(">") || pattern.contains("<")) {
            VersionRangeMatcher.matches(pattern, version)
        } else {
            PatternMatcher.matches(pattern, version)
        }
    }
}
