/*
 * Tests a tracked array of strings against a text campaign filter. Each element's text is wrapped
 * in StringValue with the filter's caseSensitive flag, and the list goes into StringListValue.
 * Filter strings pass through normalize with that same flag before reaching the list methods,
 * which also take an ANY_OF or ALL_OF mode. IN compares values inline against the filter's own
 * array.
 */
package condition.evaluator

import logger.Logger
import utils.normalize
import datatype.StringListValue
import datatype.StringValue
import com.moengage.condition.evaluator.internal.model.ArrayFilterType
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

internal class StringArrayEvaluator: AttributeEvaluator {
    private val tag = "ConditionEvaluator_StringArrayEvaluator"
    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        trackedEventAttributes: JsonElement
    ): Boolean {
        Logger.i { "$tag evaluate(): $trackedEventAttributes" }
        val filterValue = campaignAttributeFilter.value
        // Every branch below needs caseSensitive, so a missing flag is treated like a missing
        // value, and only EXISTS can then match.
        if (filterValue == null || campaignAttributeFilter.caseSensitive == null) {
            Logger.i { "$tag evaluate(): filter value or caseSensitive or arrayFilterType is null" }
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS
        }

        // Negated filters are always matched with ANY_OF
        val arrayFilterType = if (campaignAttributeFilter.negate) {
            ArrayFilterType.ANY_OF
        } else {
            campaignAttributeFilter.arrayFilterType ?: ArrayFilterType.ANY_OF

        }

        val values = mutableListOf<StringValue>()
        trackedEventAttributes.jsonArray.forEach {
            // .content takes a primitive's text, so a number element 5 becomes "5"; a nested array
            // or object element throws.
            values.add(StringValue(it.jsonPrimitive.content, campaignAttributeFilter.caseSensitive))
        }

        val listOfValues = StringListValue(values)
        // Without this guard, IN under ALL_OF would return true for an empty array, since its loop
        // would run zero times.
        if (listOfValues.values().isEmpty()) {
            Logger.i { "$tag evaluate(): tracked value is empty" }
            return false
        }

        return when(campaignAttributeFilter.operator) {

            SupportedOperator.EQUAL_TO -> {
                listOfValues.isEqualTo(
                    filterValue.jsonPrimitive.content
                        .normalize(campaignAttributeFilter.caseSensitive),
                    arrayFilterType = arrayFilterType
                )
            }

            SupportedOperator.STARTS_WITH -> {
                listOfValues.startsWith(
                    filterValue.jsonPrimitive.content.normalize(campaignAttributeFilter.caseSensitive),
                    arrayFilterType
                )
            }

            SupportedOperator.ENDS_WITH -> {
                listOfValues.endsWith(
                    filterValue.jsonPrimitive.content.normalize(campaignAttributeFilter.caseSensitive),
                    arrayFilterType
                )
            }

            SupportedOperator.CONTAINS -> {
                listOfValues.contains(
                    filterValue.jsonPrimitive.content.normalize(campaignAttributeFilter.caseSensitive),
                    arrayFilterType
                )
            }

            SupportedOperator.IN -> {
                // The filter value must be a JSON array here. Its items go through the same
                // normalize call, so they can be matched against tracked values by plain list
                // containment.
                val expectedListValues = campaignAttributeFilter.value.jsonArray
                val filterList = expectedListValues.map {
                    it.jsonPrimitive.content
                        .normalize(campaignAttributeFilter.caseSensitive)
                }

                // This uses the same early exits as the numeric array check. With tracked ["a",
                // "b"] and filter ["b"], ANY_OF returns true at "b", and ALL_OF returns false at
                // "a".
                for (item in listOfValues.values()) {
                    if (filterList.contains(item.value())) {
                        if (arrayFilterType == ArrayFilterType.ANY_OF) {
                            return true
                        }
                    } else {
                        if (arrayFilterType == ArrayFilterType.ALL_OF) {
                            return false
                        }
                    }
                }
                arrayFilterType == ArrayFilterType.ALL_OF
            }

            else -> {
                Logger.i { "$tag evaluate(): operator not supported" }
                false
            }
        }
    }
}
