/*
 * Checks a tracked date attribute against a campaign date filter by wrapping both sides in
 * DateFilterValue and calling its comparison methods. The tracked value is always read as
 * ABSOLUTE. The filter's own valueType decides how its value, and value1 for BETWEEN, become
 * date-times. TODAY, IN_THE_LAST and IN_THE_NEXT read the system clock in the default time zone on
 * each call, so their results depend on when evaluation runs.
 */
package condition.evaluator

import logger.Logger
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.DateValueType
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import datatype.DateFilterValue
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonPrimitive

internal class DateEvaluator: AttributeEvaluator {
    private val tag = "ConditionEvaluator_DateEvaluator"
    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        trackedEventAttributes: JsonElement
    ): Boolean {
        Logger.i { "$tag evaluate(): $trackedEventAttributes" }

        // This check comes first, so a filter without a valueType fails even for EXISTS.
        if (campaignAttributeFilter.valueType == null) {
            Logger.i { "$tag evaluate(): valueType can't be null for date type" }
            return false
        }
        // This is built before the null-value branch, so even TODAY and EXISTS read the tracked
        // element as a JSON primitive, which throws for arrays and objects.
        val trackedDate = DateFilterValue(trackedEventAttributes.jsonPrimitive.content, DateValueType.ABSOLUTE)
        val filterValue = campaignAttributeFilter.value
        if (filterValue == null) {
            // Only operators that need no filter value are served here; BEFORE, ON and the rest
            // give false without one.
            return when(campaignAttributeFilter.operator) {
                SupportedOperator.TODAY -> {
                    val today = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
                    trackedDate.isOn(today)
                }
                SupportedOperator.EXISTS -> true
                else -> false
            }
        }
        val filterDate = DateFilterValue(filterValue.jsonPrimitive.content, campaignAttributeFilter.valueType)
            .toDateTimeValue()

        return when (campaignAttributeFilter.operator) {
            SupportedOperator.BEFORE -> trackedDate.isBefore(filterDate)
            SupportedOperator.AFTER -> trackedDate.isAfter(filterDate)
            SupportedOperator.ON -> trackedDate.isOn(filterDate)
            SupportedOperator.BETWEEN -> {
                if (campaignAttributeFilter.value1 == null) {
                    Logger.i { "$tag evaluate(): value1 can't be null for between operator" }
                    return false
                }
                // The second bound uses the same valueType as the first.
                val filterDate2 =
                    DateFilterValue(campaignAttributeFilter.value1.jsonPrimitive.content, campaignAttributeFilter.valueType)
                        .toDateTimeValue()
                trackedDate.isBetween(filterDate, filterDate2)
            }
            // The filter date is the first bound and now is the second; IN_THE_NEXT below swaps
            // them.
            SupportedOperator.IN_THE_LAST -> {
                val filterDate2 = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
                trackedDate.isBetween(filterDate, filterDate2)
            }
            SupportedOperator.IN_THE_NEXT -> {
                val filterDate2 = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
                trackedDate.isBetween(filterDate2, filterDate)
            }
            else -> {
                Logger.i { "$tag evaluate(): operator not supported" }
                false
            }
        }
    }
}
