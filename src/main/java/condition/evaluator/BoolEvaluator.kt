/*
 * Decides whether a tracked boolean attribute satisfies a campaign filter by routing on the
 * filter's operator. With no filter value, only EXISTS matches. With a value, EXISTS always
 * matches, EQUAL_TO passes the two parsed booleans to StringEqualityChecker, and every other
 * operator gives false.
 */
package condition.evaluator

import logger.Logger
import datatype.StringEqualityChecker
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonPrimitive

internal class BoolEvaluator: AttributeEvaluator {
    private val tag = "ConditionEvaluator_BoolEvaluator"
    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        trackedEventAttributes: JsonElement
    ): Boolean {
        Logger.i { "$tag evaluate(): $trackedEventAttributes" }
        val filterValue = campaignAttributeFilter.value
        // This check runs before the tracked attribute is parsed, so EXISTS with no value matches
        // whatever the attribute holds.
        if (filterValue == null) {
            Logger.i { "$tag evaluate(): filter value is null" }
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS
        }

        return when(campaignAttributeFilter.operator) {
            SupportedOperator.EXISTS -> true
            SupportedOperator.EQUAL_TO -> {
                // This throws, rather than returning false, when the tracked element is not a JSON
                // primitive holding true or false; the filter value on the next line is treated
                // the same way.
                val value = trackedEventAttributes.jsonPrimitive.boolean
                StringEqualityChecker(value).matches(filterValue.jsonPrimitive.boolean)
            }
            else -> {
                Logger.i { "$tag evaluate(): operator not supported" }
                false
            }
        }
    }
}
