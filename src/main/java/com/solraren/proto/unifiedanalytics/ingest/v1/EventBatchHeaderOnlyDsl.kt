/*
 * Wraps the builder of a batch that carries only a header. The header is set as a finished
 * BatchHeader message, and build then returns the immutable batch.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

public class EventBatchHeaderOnlyDsl private constructor(
  private val builder: UnifiedAnalyticsEnvelopeProtos.EventBatch_HeaderOnly.Builder
) {
  /**
   * Returns an immutable instance of EventBatch_HeaderOnly
   */
  public fun build(): UnifiedAnalyticsEnvelopeProtos.EventBatch_HeaderOnly = builder.build()

  @JvmName("setHeader")
  public fun setHeader(`value`: UnifiedAnalyticsEnvelopeProtos.BatchHeader) {
    // A second call replaces the header set by the first.
    builder.header = value
  }

  public companion object Factory {
    /**
     * This is the only way to construct the wrapper, because the constructor is private.
     */
    public fun create(builder: UnifiedAnalyticsEnvelopeProtos.EventBatch_HeaderOnly.Builder):
        EventBatchHeaderOnlyDsl = EventBatchHeaderOnlyDsl(builder)
  }
}
