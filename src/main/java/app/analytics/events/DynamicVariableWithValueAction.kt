/*
 * Writes a string dynamic variable into an event builder as a dynamic-variable payload, using the
 * variable's key as the event name.
 */
package app.analytics.events

import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.dynamicVariableEvent
import com.solraren.proto.unifiedanalytics.ingest.v1.dynamicVariableValue
import app.analytics.model.StringDynamicVariable

internal class DynamicVariableWithValueAction(private val variable: StringDynamicVariable) :
  (UnifiedAnalyticsEnvelopeProtos.Event.Builder) -> Unit {

  override fun invoke(eventBuilder: UnifiedAnalyticsEnvelopeProtos.Event.Builder) {
    eventBuilder.setDynamicVariable(
      dynamicVariableEvent {
        eventName = variable.key
        // Only stringValue is filled here; the numeric variant fills longValue with the same
        // key-to-eventName mapping.
        value = dynamicVariableValue {
          stringValue = variable.value
        }
      },
    )
  }
}
