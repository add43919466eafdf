package com.solraren.android.error.analysis

/**
 * The error patterns: regular expressions; an error whose message or page URL matches one is
 * filtered out and not recorded.
 */
object ErrorAnalysis {
    @Volatile
    private var patterns: List<Regex> = emptyList()

    /** Replaces the patterns; one that is not a valid regular expression is matched as plain text. */
    fun b(patterns: List<String>) {
        this.patterns = patterns.map { runCatching { Regex(it) }.getOrElse { _ -> Regex(Regex.escape(it)) } }
    }

    fun isFiltered(vararg texts: String?): Boolean =
        texts.any { text -> text != null && patterns.any { it.containsMatchIn(text) } }
}
