/*
 * Copies a network request into an event builder's network-metric payload, turning its start and
 * end times into protobuf timestamps and copying body data only when present.
 */
package app.analytics.events

import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.networkRequestMetric
import com.solraren.proto.unifiedanalytics.ingest.v1.value
import app.network.NetworkRequest
import app.analytics.time.toTimestamp

internal class NetworkRequestMetricAction(
  private val request: NetworkRequest,
) : (UnifiedAnalyticsEnvelopeProtos.Event.Builder) -> Unit {

  override fun invoke(eventBuilder: UnifiedAnalyticsEnvelopeProtos.Event.Builder) {
    eventBuilder.setNetworkRequestMetric(
      networkRequestMetric {
        errorMessage = request.errorMessage
        url = request.url
        startTime = request.startTime.toTimestamp()
        endTime = request.endTime.toTimestamp()
        statusCode = request.statusCode
        method = request.method
        // A null list leaves the repeated field empty rather than failing.
        request.matchingBodyContent?.let { matches ->
          matchingBodyContent.addAll(matches)
        }
        // Each attribute becomes a value message with stringValue set, so "type" to "json" maps to
        // "type" to a value holding "json"; a null map adds nothing.
        request.plainResponseBodyAttributes?.let { responseBodyAttributes ->
          plainResponseBodyAttributes.putAll(
            responseBodyAttributes.mapValues { (_, attributeValue) ->
              value {
                stringValue = attributeValue
              }
            },
          )
        }
      },
    )
  }
}
