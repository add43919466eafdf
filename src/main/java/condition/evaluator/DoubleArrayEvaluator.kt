/*
 * Tests a tracked array of numbers against a numeric campaign filter. Each element is parsed to a
 * double and wrapped in DoubleValue, and the list goes into DoubleListValue. The operator then
 * picks a list method, which is passed an ANY_OF or ALL_OF mode saying whether one element or
 * every element must match. IN is handled inline instead, comparing raw doubles with the filter's
 * own array.
 */
package condition.evaluator

import logger.Logger
import datatype.DoubleListValue
import datatype.DoubleValue
import com.moengage.condition.evaluator.internal.model.ArrayFilterType
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

internal class DoubleArrayEvaluator: AttributeEvaluator {
    private val tag = "ConditionEvaluator_DoubleArrayEvaluator"

    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        trackedEventAttributes: JsonElement
    ): Boolean {
        Logger.i { "$tag evaluate(): $trackedEventAttributes" }
        val filterValue = campaignAttributeFilter.value
        // Because this runs before the tracked array is read, EXISTS with no value matches even
        // for an empty or non-array attribute.
        if (filterValue == null) {
            Logger.i { "$tag evaluate(): filter value or arrayFilterType is null" }
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS
        }

        val values = mutableListOf<DoubleValue>()
        // This throws, rather than returning false, if the attribute is not a JSON array or an
        // element is not a number.
        trackedEventAttributes.jsonArray.forEach {
            values.add(DoubleValue(it.jsonPrimitive.double))
        }

        val listOfValues = DoubleListValue(values)
        // Without this guard, IN under ALL_OF would return true for an empty array, since its loop
        // would run zero times.
        if (listOfValues.values().isEmpty()) {
            Logger.i { "$tag evaluate(): tracked value is empty" }
            return false
        }

        // Negated filters are always matched with ANY_OF
        val arrayFilterType = if (campaignAttributeFilter.negate) {
            ArrayFilterType.ANY_OF
        } else {
            campaignAttributeFilter.arrayFilterType ?: ArrayFilterType.ANY_OF
        }

        return when (campaignAttributeFilter.operator) {
            SupportedOperator.EQUAL_TO -> {
                listOfValues.isEqualTo(filterValue.jsonPrimitive.double, arrayFilterType)
            }
            SupportedOperator.IN -> {
                // For IN, the filter value must be a JSON array, unlike the single number the
                // other branches read.
                val expectedListValues = campaignAttributeFilter.value.jsonArray
                val filterList = expectedListValues.map {
                    it.jsonPrimitive.double
                }
                // ANY_OF returns at the first element found in filterList, and ALL_OF returns at
                // the first one missing. If the loop ends, no early return fired, so the answer is
                // true only for ALL_OF. Example: with tracked [1.0, 2.0] and filter [2.0, 3.0],
                // ANY_OF skips 1.0 and returns true at 2.0, while ALL_OF returns false at 1.0.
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
            SupportedOperator.BETWEEN -> {
                if (campaignAttributeFilter.value1 == null) {
                    Logger.i { "$tag evaluate(): value1 can't be null for between operator" }
                    return false
                }

                listOfValues.isBetween(
                    filterValue.jsonPrimitive.double,
                    campaignAttributeFilter.value1.jsonPrimitive.double,
                    arrayFilterType
                )
            }
            SupportedOperator.GREATER_THAN -> listOfValues.isGreaterThan(
                filterValue.jsonPrimitive.double,
                arrayFilterType
            )
            SupportedOperator.LESS_THAN -> listOfValues.isLessThan(
                filterValue.jsonPrimitive.double,
                arrayFilterType
            )
            else -> {
                Logger.i { "$tag evaluate(): operator not supported" }
                false
            }
        }
    }
}
