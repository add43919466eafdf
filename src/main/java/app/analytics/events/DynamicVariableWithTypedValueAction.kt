/*
 * Writes a numeric dynamic variable into an event builder as a dynamic-variable payload, using the
 * variable's key as the event name.
 */
package app.analytics.events

import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.dynamicVariableEvent
import com.solraren.proto.unifiedanalytics.ingest.v1.dynamicVariableValue
import app.analytics.model.LongDynamicVariable

internal class DynamicVariableWithTypedValueAction(private val variable: LongDynamicVariable) :
  (UnifiedAnalyticsEnvelopeProtos.Event.Builder) -> Unit {

  override fun invoke(eventBuilder: UnifiedAnalyticsEnvelopeProtos.Event.Builder) {
    eventBuilder.setDynamicVariable(
      dynamicVariableEvent {
        eventName = variable.key
        // Only longValue is filled here; the string variant fills stringValue with the same
        // key-to-eventName mapping.
        value = dynamicVariableValue {
          longValue = variable.value
        }
      },
    )
  }
}
