/*
 * Matches one tracked string attribute against a text campaign filter. The tracked text is wrapped
 * in StringValue with the filter's caseSensitive flag. Each filter string is run through normalize
 * with the same flag before going to StringValue's equality, contains, prefix or suffix check. The
 * plain operators read a single filter string. IN and the three IN_THE_FOLLOWING operators read a
 * JSON array and succeed on the first item that passes.
 */
package condition.evaluator

import logger.Logger
import utils.normalize
import datatype.StringValue
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

internal class StringEvaluator: AttributeEvaluator {
    private val tag = "ConditionEvaluator_StringEvaluator"
    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        trackedEventAttributes: JsonElement
    ): Boolean {
        Logger.i { "$tag evaluate(): $trackedEventAttributes" }
        // Both fields feed every branch below. If either is missing, only EXISTS can match; with
        // both present, EXISTS reaches the false case.
        if (campaignAttributeFilter.caseSensitive == null ||
            campaignAttributeFilter.value == null
            ) {
            Logger.i { "$tag evaluate(): caseSensitive or value is null" }
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS
        }

        // .content gives a primitive's text, so a numeric or boolean attribute is matched in its
        // text form; an array or object attribute throws.
        val trackedValue = StringValue(
            trackedEventAttributes.jsonPrimitive.content,
            campaignAttributeFilter.caseSensitive
        )

        return when(campaignAttributeFilter.operator) {
            SupportedOperator.EQUAL_TO -> {
                trackedValue.isEqualTo(campaignAttributeFilter.value.jsonPrimitive.content.normalize(campaignAttributeFilter.caseSensitive))
            }
            SupportedOperator.CONTAINS -> {
                trackedValue.contains(campaignAttributeFilter.value.jsonPrimitive.content.normalize(campaignAttributeFilter.caseSensitive))
            }
            SupportedOperator.STARTS_WITH -> {
                trackedValue.startsWith(campaignAttributeFilter.value.jsonPrimitive.content.normalize(campaignAttributeFilter.caseSensitive))
            }
            SupportedOperator.ENDS_WITH -> {
                trackedValue.endsWith(campaignAttributeFilter.value.jsonPrimitive.content.normalize(campaignAttributeFilter.caseSensitive))
            }
            SupportedOperator.IN -> {
                // Here the value must be a JSON array; an empty one leaves isMatchingItemFound
                // false.
                val expectedListValues = campaignAttributeFilter.value.jsonArray
                var isMatchingItemFound = false
                for (item in expectedListValues) {
                    val itemValue = item.jsonPrimitive.content.normalize(campaignAttributeFilter.caseSensitive)
                    if (trackedValue.isEqualTo(itemValue)) {
                        isMatchingItemFound = true
                        break
                    }
                }
                isMatchingItemFound
            }
            // This is the same loop as IN, but using startsWith. With tracked "order_42" and
            // filter ["ord", "x"], the first item matches and "x" is never checked.
            SupportedOperator.STARTS_WITH_IN_THE_FOLLOWING -> {
                val expectedListValues = campaignAttributeFilter.value.jsonArray
                var isMatchingItemFound = false
                for (item in expectedListValues) {
                    val itemValue = item.jsonPrimitive.content.normalize(campaignAttributeFilter.caseSensitive)
                    if (trackedValue.startsWith(itemValue)) {
                        isMatchingItemFound = true
                        break
                    }
                }
                isMatchingItemFound
            }
            SupportedOperator.ENDS_WITH_IN_THE_FOLLOWING -> {
                val expectedListValues = campaignAttributeFilter.value.jsonArray
                var isMatchingItemFound = false
                for (item in expectedListValues) {
                    val itemValue = item.jsonPrimitive.content.normalize(campaignAttributeFilter.caseSensitive)
                    if (trackedValue.endsWith(itemValue)) {
                        isMatchingItemFound = true
                        break
                    }
                }
                isMatchingItemFound
            }

            // An item matches when it occurs anywhere in the tracked text, not only at its ends.
            SupportedOperator.CONTAINS_IN_THE_FOLLOWING -> {
                val expectedListValues = campaignAttributeFilter.value.jsonArray
                var isMatchingItemFound = false
                for (item in expectedListValues) {
                    val itemValue = item.jsonPrimitive.content.normalize(campaignAttributeFilter.caseSensitive)
                    if (trackedValue.contains(itemValue)) {
                        isMatchingItemFound = true
                        break
                    }
                }
                isMatchingItemFound
            }
            // isBlank counts whitespace-only text as empty. This branch is reached only when the
            // filter has a value and caseSensitive set, though neither is read here.
            SupportedOperator.EMPTY -> trackedValue.value().isBlank()

            else -> {
                Logger.i { "$tag evaluate(): operator not supported" }
                false
            }
        }
    }
}
