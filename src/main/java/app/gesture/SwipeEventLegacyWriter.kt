/*
 * Acts as a function that sets an analytics Event builder's fast-swipe field from a GestureResult.
 * The selector is empty when there is no target path. The finger direction is mapped from its
 * stored number by forNumber, and velocity and distance are converted with toInt.
 */
package app.gesture

import app.gesture.base.GestureResult
import app.model.FingerDirection
import com.solraren.proto.unifiedanalytics.ingest.v1.SwipeEventDsl
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.Event
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.SwipeEvent

class SwipeEventLegacyWriter(val result: GestureResult) : (Event.Builder) -> Unit {
    override fun invoke(builder: Event.Builder) {
        builder.setFastSwipe(
            SwipeEventDsl.create(SwipeEvent.newBuilder()).apply {
                selector = result.targetPath?.describe() ?: ""
                fingerDirection = FingerDirection.forNumber(result.fingerDirection)
                velocity = result.velocity.toInt()
                distance = result.distance.toInt()
            }.build()
        )
    }
}
