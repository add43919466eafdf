/*
 * Turns a selector-style hierarchy string into an ElementNode. It cuts out the last '|@'-separated
 * segment and reads from it the text, the '#' part and the '.' class parts. Separately, it
 * collects ';[name=value];' attributes from the whole input.
 */
package app.device

import com.solraren.proto.unifiedanalytics.ingest.v1.O_2
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.j_2

object ElementNodeParser {
    private fun parseAttributes(hierarchy: String): Map<String, String> =
        ATTRIBUTE_PATTERN.findAll(hierarchy)
            .mapNotNull { AttributeMapper.toPair(it) }
            .toMap()

    fun parse(hierarchy: String, xpath: String?): UnifiedAnalyticsCommonProtos.ElementNode? {
        if (hierarchy.isBlank()) return null

        // Takes the last non-blank segment between the '|@' separators
        val parts = "|$hierarchy@".split("|@", ignoreCase = false, limit = 0)
        val content = parts.lastOrNull { it.isNotBlank() } ?: return null

        // Segments still holding a '|' or a trailing '@' are not parsed
        if (content.contains("|") || content.endsWith("@")) return null

        //      first group: text up to the first ';'
        //      second group: #[1234]; group
        //      third group: .[abc]; (zero or more)
        val match = SELECTOR_PATTERN.find(content) ?: return null
        val text  = match.groups[1]?.value ?: return null
        val xpathText = match.groups[2]?.value
        // Splitting ".[a];.[b];" on ';' leaves a trailing empty piece, which the filter drops;
        // drop(1) strips each dot, so the classes are joined as "[a] [b]".
        val className = match.groups[3]?.value
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?.split(";")
            ?.filter { it.isNotEmpty() }
            ?.map { it.drop(1) }

        // Attributes come from the full input, not only the chosen segment. A name without '='
        // maps to an empty string, and a repeated name keeps its last value.
        val attributes = parseAttributes(hierarchy)
        val href = attributes["href"]

        return j_2.b.a(UnifiedAnalyticsCommonProtos.ElementNode.newBuilder()).apply {
            g(text)
            if (xpath != null) h(xpath)
            if (xpathText != null) f(xpathText)
            if (className != null) e(className.joinToString(separator = " ").trim())
            if (href != null) d(href)
            // Set attributes
            c(b(), attributes.mapValues { (_, value) ->
                O_2.b.a(UnifiedAnalyticsCommonProtos.Value.newBuilder()).apply {
                    b(value)
                }.a()
            })
        }.a()
    }

    private val SELECTOR_PATTERN = Regex("""([^;]+);?(?:#([^;]+);)?((?:\.[^;]+;)*).*""")

    private val ATTRIBUTE_PATTERN = Regex("""(?<=;\[)([^=\]]+)(?:=(.*?))?(?=];)""")

    private object AttributeMapper {
        fun toPair(result: MatchResult): Pair<String, String>? {
            val name = result.groups[1]?.value ?: return null
            val value = result.groups[2]?.value.orEmpty()
            return name to value
        }
    }
}
