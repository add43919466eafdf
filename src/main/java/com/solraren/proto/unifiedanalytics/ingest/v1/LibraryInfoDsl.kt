/*
 * Wraps a LibraryInfo builder with five read-write properties, each forwarding to the matching
 * builder getter and setter, so reading a property returns whatever the builder holds at that
 * moment. Callers get an instance through create, assign properties, and finish with build.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

public class LibraryInfoDsl private constructor(
  private val builder: UnifiedAnalyticsCommonProtos.LibraryInfo.Builder,
) {
  public companion object {
    @PublishedApi
    internal fun create(builder: UnifiedAnalyticsCommonProtos.LibraryInfo.Builder): LibraryInfoDsl = LibraryInfoDsl(builder)
  }

  /**
   * Internal but published, so public inline functions can call it to turn the builder's current
   * values into a LibraryInfo message.
   */
  @PublishedApi
  internal fun build(): UnifiedAnalyticsCommonProtos.LibraryInfo = builder.build()

  /**
   * <code>string platform = 1;</code>
   */
  public var platform: String
    get() = builder.getPlatform()
    set(value) {
      builder.setPlatform(value)
    }

  /**
   * <code>int32 build_number = 2;</code>
   */
  public var buildNumber: Int
    get() = builder.getBuildNumber()
    set(value) {
      builder.setBuildNumber(value)
    }

  /**
   * <code>string name = 7;</code>
   */
  public var name: String
    get() = builder.getName()
    set(value) {
      builder.setName(value)
    }

  /**
   * <code>string version_string = 8;</code>
   */
  public var versionString: String
    get() = builder.getVersionString()
    set(value) {
      builder.setVersionString(value)
    }

  /**
   * <code>string flavor = 9;</code>
   */
  public var flavor: String
    get() = builder.getFlavor()
    set(value) {
      builder.setFlavor(value)
    }
}
