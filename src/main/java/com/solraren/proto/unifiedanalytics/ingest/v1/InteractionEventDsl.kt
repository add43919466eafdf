/*
 * Wraps an InteractionEvent builder: serializedHierarchy is a plain read-write property, while
 * nodes is only a read-only EventTypeList view of the builder's list. That list grows only through
 * the addAll extension, and build returns the message assembled from the builder.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

import collections.readonly.EventTypeList

public class InteractionEventDsl private constructor(
  private val builder: UnifiedAnalyticsEventsProtos.InteractionEvent.InteractionEventBuilder,
) {
  public companion object {
    @PublishedApi
    internal fun create(builder: UnifiedAnalyticsEventsProtos.InteractionEvent.InteractionEventBuilder): InteractionEventDsl = InteractionEventDsl(builder)
  }

  @PublishedApi
  internal fun build(): UnifiedAnalyticsEventsProtos.InteractionEvent = builder.build()

  /**
   * <code>string serialized_hierarchy = 1;</code>
   */
  public var serializedHierarchy: String
    get() = builder.getSerializedHierarchy()
    set(value) {
      builder.setSerializedHierarchy(value)
    }

  /**
   * <code>repeated .Event nodes = 4;</code>
   */
  public val nodes: EventTypeList
    get() = EventTypeList(builder.getNodesList())

  /**
   * <code>repeated .Event nodes = 4;</code>
   * @param values The nodes to add.
   */
  @JvmName("addAllNodes")
  public fun EventTypeList.addAll(values: Iterable<UnifiedAnalyticsCommonProtos.ElementNode>) {
    // The EventTypeList receiver is ignored and values go straight to the builder, so nodes shows
    // them on later reads because each read wraps the builder's list afresh.
    builder.addAllNodes(values)
  }
}
