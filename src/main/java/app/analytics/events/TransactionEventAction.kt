/*
 * Fills an event builder's transaction payload from price data, converting the amount with
 * toProtoAmount and copying the duration as is.
 */
package app.analytics.events

import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.transactionEvent
import app.analytics.model.PriceData
import app.util.toProtoAmount

internal class TransactionEventAction(private val transaction: PriceData) :
  (UnifiedAnalyticsEnvelopeProtos.Event.Builder) -> Unit {

  override fun invoke(eventBuilder: UnifiedAnalyticsEnvelopeProtos.Event.Builder) {
    eventBuilder.setTransaction(
      transactionEvent {
        // Currency is set only when present, so a null leaves the proto field at its default.
        transaction.currency?.let { transactionCurrency -> currency = transactionCurrency }
        amount = toProtoAmount(transaction.amount)
        durationMs = transaction.duration
      },
    )
  }
}
