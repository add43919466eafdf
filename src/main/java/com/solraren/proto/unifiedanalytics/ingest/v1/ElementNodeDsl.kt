/*
 * Wraps an ElementNode builder so a node's text fields and its attributes map can be filled in
 * before build returns the message. All setters and the attributes view act on the one builder
 * passed to create. A later call to the same setter therefore overwrites the earlier one, and
 * build reflects everything set up to that point.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

import collections.readonly.b_2

public class ElementNodeDsl private constructor(
  private val builder: UnifiedAnalyticsCommonProtos.ElementNode.Builder
) {
  /**
   * Returns an immutable instance of ElementNode
   */
  public fun build(): UnifiedAnalyticsCommonProtos.ElementNode = builder.build()

  /**
   * Each read wraps the builder's current attributes map in a new b_2.
   */
  public val attributes: b_2
    get() = b_2(builder.getAttributesMap())

  /**
   * Adds every entry of [map] to the attributes.
   */
  public fun b_2.putAllAttributes(map: kotlin.collections.Map<kotlin.String, kotlin.String>) {
    // This is reachable only with a b_2 receiver, such as attributes. The map's entries are passed
    // to this DSL's builder.
    builder.putAllAttributes(map)
  }

  @JvmName("setTagName")
  public fun setTagName(`value`: String) {
    builder.href = value
  }

  @JvmName("setNodeId")
  public fun setNodeId(`value`: String) {
    builder.nodeId = value
  }

  @JvmName("setClassName")
  public fun setClassName(`value`: String) {
    builder.nodeHtmlClass = value
  }

  @JvmName("setText")
  public fun setText(`value`: String) {
    builder.nodeName = value
  }

  @JvmName("setXpath")
  public fun setXpath(`value`: String) {
    builder.nodeText = value
  }

  public companion object Factory {
    /**
     * The constructor is private, so instances exist only through this factory, each around the
     * caller's builder.
     */
    public fun create(builder: UnifiedAnalyticsCommonProtos.ElementNode.Builder): ElementNodeDsl =
        ElementNodeDsl(builder)
  }
}
