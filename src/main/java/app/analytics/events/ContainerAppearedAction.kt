/*
 * Fills an event builder's container-appeared payload with the container id given at construction,
 * applied as a function to an Event.Builder.
 */
package app.analytics.events

import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.containerAppearedEvent

internal class ContainerAppearedAction(
  private val containerId: String,
) : (UnifiedAnalyticsEnvelopeProtos.Event.Builder) -> Unit {

  override fun invoke(eventBuilder: UnifiedAnalyticsEnvelopeProtos.Event.Builder) {
    eventBuilder.setContainerAppeared(
      containerAppearedEvent {
        // The labelled this is needed because the builder DSL receiver has its own containerId
        // property.
        containerId = this@ContainerAppearedAction.containerId
      },
    )
  }
}
