/*
 * Wraps an EventIdentifier builder so a long identifier can be set before build produces the
 * message.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

public class EventIdentifierDsl private constructor(
  private val builder: UnifiedAnalyticsCommonProtos.EventIdentifier.Builder
) {
  /**
   * Returns an immutable instance of EventIdentifier
   */
  public fun build(): UnifiedAnalyticsCommonProtos.EventIdentifier = builder.build()

  @JvmName("setEventId")
  public fun setEventId(`value`: Long) {
    builder.javascriptCompatibleId = value
  }

  public companion object Factory {
    /**
     * The constructor is private, so instances come only from here, and each one shares the
     * caller's builder.
     */
    public fun create(builder: UnifiedAnalyticsCommonProtos.EventIdentifier.Builder):
        EventIdentifierDsl = EventIdentifierDsl(builder)
  }
}
