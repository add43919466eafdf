package com.solraren.proto.unifiedanalytics.ingest.v1

import collections.readonly.EventTypeList
import collections.readonly.PropertiesMap
import com.google.protobuf.Timestamp

/**
 * Each property passes its value straight to the wrapped builder, so the message holds exactly
 * what was assigned until build runs.
 */
public class NetworkRequestMetricDsl private constructor(
  private val builder: UnifiedAnalyticsEventsProtos.NetworkRequestMetric.Builder,
) {
  public companion object {
    /**
     * PublishedApi allows public inline builders to call this internal factory.
     */
    @PublishedApi
    internal fun create(builder: UnifiedAnalyticsEventsProtos.NetworkRequestMetric.Builder): NetworkRequestMetricDsl = NetworkRequestMetricDsl(builder)
  }

  @PublishedApi
  internal fun build(): UnifiedAnalyticsEventsProtos.NetworkRequestMetric = builder.build()

  /**
   * <pre>
   * The URL of the request, without the query parameters
   * </pre>
   *
   * <code>string url = 2;</code>
   */
  public var url: String
    get() = builder.getUrl()
    set(value) {
      builder.setUrl(value)
    }

  /**
   * <pre>
   * The HTTP method of the request. ("GET", "POST", etc.)
   * </pre>
   *
   * <code>string method = 3;</code>
   */
  public var method: String
    get() = builder.getMethod()
    set(value) {
      builder.setMethod(value)
    }

  /**
   * <code>.google.protobuf.Timestamp start_time = 5;</code>
   */
  public var startTime: Timestamp
    get() = builder.getStartTime()
    set(value) {
      // Start and end times are set independently; nothing here checks their order or that both
      // are set.
      builder.setStartTime(value)
    }

  /**
   * <code>.google.protobuf.Timestamp end_time = 6;</code>
   */
  public var endTime: Timestamp
    get() = builder.getEndTime()
    set(value) {
      builder.setEndTime(value)
    }

  /**
   * <pre>
   * The HTTP status code of the response. 200, 404, etc.
   * </pre>
   *
   * <code>int32 status_code = 7;</code>
   */
  public var statusCode: Int
    get() = builder.getStatusCode()
    set(value) {
      builder.setStatusCode(value)
    }

  /**
   * <pre>
   * An error message from the request if any
   * </pre>
   *
   * <code>string error_message = 8;</code>
   */
  public var errorMessage: String
    get() = builder.getErrorMessage()
    set(value) {
      builder.setErrorMessage(value)
    }

  /**
   * <pre>
   * The attributes of the response body if the body has a plain format (Json, Xml, ...)
   * </pre>
   *
   * <code>map&lt;string, .Property&gt; plain_response_body_attributes = 9;</code>
   */
  public val plainResponseBodyAttributesMap: PropertiesMap
    get() = PropertiesMap(builder.getPlainResponseBodyAttributesMap())

  /**
   * <pre>
   * The attributes of the response body if the body has a plain format (Json, Xml, ...)
   * </pre>
   *
   * <code>map&lt;string, .Property&gt; plain_response_body_attributes = 9;</code>
   */
  @JvmName("putAllPlainResponseBodyAttributes")
  public fun PropertiesMap.putAll(map: Map<String, UnifiedAnalyticsEventsProtos.NetworkRequestMetric.Property>) {
    // Writes go to the builder; the map returned by plainResponseBodyAttributesMap is rebuilt from
    // the builder on each read.
    builder.putAllPlainResponseBodyAttributes(map)
  }

  /**
   * <pre>
   * The list of group ids that matches the body content
   * </pre>
   *
   * <code>repeated int32 matching_body_content = 10;</code>
   */
  public val matchingBodyContentList: EventTypeList
    get() = EventTypeList(builder.getMatchingBodyContentList())

  /**
   * <pre>
   * The list of group ids that matches the body content
   * </pre>
   *
   * <code>repeated int32 matching_body_content = 10;</code>
   * @param values The matchingBodyContent to add.
   */
  @JvmName("addAllMatchingBodyContent")
  public fun EventTypeList.addAll(values: Iterable<Int>) {
    // Values are appended to the builder, not to the wrapper list. JvmName gives the JVM method a
    // name tied to this field.
    builder.addAllMatchingBodyContent(values)
  }
}
