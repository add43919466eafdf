package com.solraren.proto.unifiedanalytics.ingest.v1

import collections.readonly.EventTypeList
import collections.readonly.PropertiesMap
import com.google.protobuf.Timestamp

/**
 * Setters pass values straight to the wrapped builder, with no checks added here.
 */
public class ScreenviewInfoDsl private constructor(
  private val builder: UnifiedAnalyticsContextProtos.ScreenviewInfo.Builder,
) {
  public companion object {
    @PublishedApi
    internal fun create(builder: UnifiedAnalyticsContextProtos.ScreenviewInfo.Builder): ScreenviewInfoDsl = ScreenviewInfoDsl(builder)
  }

  @PublishedApi
  internal fun build(): UnifiedAnalyticsContextProtos.ScreenviewInfo = builder.build()

  /**
   * <code>.EventIdentifier event_id = 1;</code>
   */
  public var eventId: UnifiedAnalyticsCommonProtos.EventIdentifier
    get() = builder.getEventId()
    set(value) {
      builder.setEventId(value)
    }

  /**
   * <code>uint32 duration = 2;</code>
   */
  public var duration: Int
    get() = builder.getDuration()
    set(value) {
      // Field 2 is uint32 but held in a Kotlin Int, so 3,000,000,000 reads back as -1,294,967,296;
      // the bits are the same.
      builder.setDuration(value)
    }

  /**
   * <code>string referrer = 3;</code>
   */
  public var referrer: String
    get() = builder.getReferrer()
    set(value) {
      builder.setReferrer(value)
    }

  /**
   * <code>.URL url = 4;</code>
   */
  public var url: UnifiedAnalyticsCommonProtos.URL
    get() = builder.getUrl()
    set(value) {
      builder.setUrl(value)
    }

  /**
   * <code>string screen_name = 5;</code>
   */
  public var screenName: String
    get() = builder.getScreenName()
    set(value) {
      builder.setScreenName(value)
    }

  /**
   * <code>.google.protobuf.Timestamp timestamp = 6;</code>
   */
  public var timestamp: Timestamp
    get() = builder.getTimestamp()
    set(value) {
      builder.setTimestamp(value)
    }

  /**
   * <code>string title = 7;</code>
   */
  public var title: String
    get() = builder.getTitle()
    set(value) {
      builder.setTitle(value)
    }

  /**
   * <pre>
   * Properties carried by root Event objects.
   * </pre>
   *
   * <code>map&lt;string, .Property&gt; source_properties = 8;</code>
   */
  public val sourcePropertiesMap: PropertiesMap
    get() = PropertiesMap(builder.getSourcePropertiesMap())

  /**
   * <pre>
   * Properties carried by root Event objects.
   * </pre>
   *
   * <code>map&lt;string, .Property&gt; source_properties = 8;</code>
   */
  @JvmName("putAllSourceProperties")
  public fun PropertiesMap.putAll(map: Map<String, UnifiedAnalyticsCommonProtos.Property>) {
    // Writes go to the builder; sourcePropertiesMap wraps the builder's map again on each read.
    builder.putAllSourceProperties(map)
  }

  /**
   * <code>repeated .ScreenCustomVariable custom_variables = 9;</code>
   */
  public val customVariablesList: EventTypeList
    get() = EventTypeList(builder.getCustomVariablesList())

  /**
   * <code>repeated .ScreenCustomVariable custom_variables = 9;</code>
   * @param values The customVariables to add.
   */
  @JvmName("addAllCustomVariables")
  public fun EventTypeList.addAll(values: Iterable<UnifiedAnalyticsCommonProtos.ScreenCustomVariable>) {
    // Values go to the builder; customVariablesList wraps the builder's list on each read. JvmName
    // gives the JVM method a field-specific name.
    builder.addAllCustomVariables(values)
  }
}
