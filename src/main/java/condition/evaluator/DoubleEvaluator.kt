/*
 * Compares one tracked number with a numeric campaign filter, parsing both sides from JSON
 * primitives to doubles. The tracked value is wrapped in DoubleValue for EQUAL_TO, BETWEEN and the
 * ordering checks. IN walks the filter's array and compares raw doubles itself.
 */
package condition.evaluator

import logger.Logger
import datatype.DoubleValue
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

internal class DoubleEvaluator: AttributeEvaluator {
    private val tag = "ConditionEvaluator_DoubleEvaluator"
    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        trackedEventAttributes: JsonElement
    ): Boolean {
        Logger.i { "$tag evaluate(): $trackedEventAttributes" }
        val filterValue = campaignAttributeFilter.value
        if (filterValue == null) {
            Logger.i { "$tag evaluate(): filter value is null" }
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS
        }

        // Parsing happens only after the null-value check, so EXISTS with no value needs no
        // numeric attribute. Past this point, a non-numeric attribute throws instead of returning
        // false.
        val trackedAttributeValue = DoubleValue(trackedEventAttributes.jsonPrimitive.double)
        return when(campaignAttributeFilter.operator) {
            SupportedOperator.EQUAL_TO -> {
                trackedAttributeValue.isEqualTo(filterValue.jsonPrimitive.double)
            }
            SupportedOperator.IN -> {
                // Here the value must be a JSON array, while the other branches read a single
                // number.
                val expectedListValues = campaignAttributeFilter.value.jsonArray
                var isMatchingItemFound = false
                // The loop stops at the first equal item. Both sides are doubles, so JSON 5 and
                // 5.0 both parse to 5.0 and match; an empty filter array gives false.
                for (item in expectedListValues) {
                    val itemValue = item.jsonPrimitive.double
                    if (itemValue == trackedAttributeValue.value()) {
                        isMatchingItemFound = true
                        break
                    }
                }
                isMatchingItemFound
            }
            SupportedOperator.BETWEEN -> {
                if (campaignAttributeFilter.value1 == null) {
                    Logger.i { "$tag evaluate(): value1 can't be null for between operator" }
                    return false
                }

                trackedAttributeValue.isBetween(
                    filterValue.jsonPrimitive.double,
                    campaignAttributeFilter.value1.jsonPrimitive.double
                )
            }
            SupportedOperator.GREATER_THAN -> trackedAttributeValue.isGreaterThan(filterValue.jsonPrimitive.double)
            SupportedOperator.LESS_THAN -> trackedAttributeValue.isLessThan(filterValue.jsonPrimitive.double)
            else -> {
                Logger.i { "$tag evaluate(): operator not supported" }
                false
            }
        }
    }
}
