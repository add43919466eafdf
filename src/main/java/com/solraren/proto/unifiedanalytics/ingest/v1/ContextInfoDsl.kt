/*
 * Wraps a ContextInfo builder so its context fields and its properties map can be filled in before
 * build returns the message. Each setter assigns straight onto that one builder. The properties
 * view and putAllProperties also work through that builder. Calls can therefore come in any order,
 * and build sees the latest value of each field.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

import collections.readonly.b_2
import types.AppVisibility
import types.NetworkConnectionType

public class ContextInfoDsl private constructor(
  private val builder: UnifiedAnalyticsContextProtos.ContextInfo.Builder
) {
  /**
   * Returns an immutable instance of ContextInfo
   */
  public fun build(): UnifiedAnalyticsContextProtos.ContextInfo = builder.build()

  /**
   * Each read makes a new b_2 around the builder's current properties map, so it is not a snapshot
   * taken at construction.
   */
  public val properties: b_2
    get() = b_2(builder.getPropertiesMap())

  /**
   * Adds every entry of [map] to the properties.
   */
  @JvmName("putAllProperties")
  public fun b_2.putAllProperties(map: kotlin.collections.Map<kotlin.String, kotlin.String>) {
    // As an extension on b_2, this can only be called with a b_2 receiver in scope, such as
    // properties. The entries are handed to this DSL's builder.
    builder.putAllProperties(map)
  }

  @JvmName("setViewport")
  public fun setViewport(`value`: AppVisibility) {
    builder.viewport = value
  }

  @JvmName("setLocale")
  public fun setLocale(`value`: String) {
    builder.locale = value
  }

  @JvmName("setNetwork")
  public fun setNetwork(`value`: NetworkConnectionType) {
    builder.network = value
  }

  @JvmName("setScreenDimensions")
  public fun setScreenDimensions(`value`: UnifiedAnalyticsContextProtos.ScreenDimensions) {
    builder.screenDimensions = value
  }

  @JvmName("setUserAgent")
  public fun setUserAgent(`value`: String) {
    builder.userAgent = value
  }

  public companion object Factory {
    /**
     * The constructor is private, so every ContextInfoDsl comes from here, wrapping the builder
     * passed in.
     */
    public fun create(builder: UnifiedAnalyticsContextProtos.ContextInfo.Builder): ContextInfoDsl =
        ContextInfoDsl(builder)
  }
}
