/*
 * Wraps an EventInfo builder so its identifier, library and two protobuf Timestamps can be set
 * before build returns the message. Each setter takes a finished message and assigns it whole onto
 * the builder. Nested parts such as the EventIdentifier therefore have to be built first.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

import com.google.protobuf.Timestamp

public class EventInfoDsl private constructor(
  private val builder: UnifiedAnalyticsEnvelopeProtos.EventInfo.Builder
) {
  /**
   * Returns an immutable instance of EventInfo
   */
  public fun build(): UnifiedAnalyticsEnvelopeProtos.EventInfo = builder.build()

  @JvmName("setIdentifier")
  public fun setIdentifier(`value`: UnifiedAnalyticsCommonProtos.EventIdentifier) {
    // A finished EventIdentifier, such as one from EventIdentifierDsl.build, can be passed here.
    builder.identifier = value
  }

  @JvmName("setLibrary")
  public fun setLibrary(`value`: UnifiedAnalyticsCommonProtos.LibraryInfo) {
    builder.library = value
  }

  @JvmName("setCreatedAt")
  public fun setCreatedAt(`value`: Timestamp) {
    // The value is a protobuf Timestamp. Setting it again replaces the previous one.
    builder.createdAt = value
  }

  @JvmName("setReceivedAt")
  public fun setReceivedAt(`value`: Timestamp) {
    builder.receivedAt = value
  }

  public companion object Factory {
    public fun create(builder: UnifiedAnalyticsEnvelopeProtos.EventInfo.Builder): EventInfoDsl =
        EventInfoDsl(builder)
  }
}
