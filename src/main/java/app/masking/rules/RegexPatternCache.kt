package app.masking.rules

import com.solraren.proto.state.v1.RemoteConfig
import logging.Logger
import diagnostics.logException
import java.util.regex.PatternSyntaxException

/**
 * A cache that holds the compiled regex patterns used with a [RemoteConfig.MaskingRulesTextMasking] rule.
 *
 * This avoids re-compiling the same pattern each time it is requested.
 *
 * It also caches patterns that throw an exception during [java.util.regex.Pattern] compilation, to
 * avoid crashing the app.
 *
 * @property rule A masking rule from which to cache the patterns
 * @property hash A hash of the text masking rule list [rule] was selected from, to use for equality checks
 */
internal class RegexPatternCache(val rule: RemoteConfig.MaskingRulesTextMasking?, val hash: Int) {
    private val regexCache = LinkedHashMap<String, Regex?>()

    private val logger by lazy { Logger(tag = "RemoteTextMaskingRuleCache") }

    fun getRegex(pattern: String?): Regex? {
        // A null pattern returns null and is never stored in the cache.
        if (pattern == null) return null

        // Each valid pattern is compiled once and then reused. An invalid pattern is logged and
        // yields null instead of throwing.
        return regexCache.getOrPut(pattern) {
            try {
                pattern.toRegex()
            } catch (pse: PatternSyntaxException) {
                logger.logException("Error while parsing remote text masking regex pattern", pse)
                null
            }
        }
    }
}
