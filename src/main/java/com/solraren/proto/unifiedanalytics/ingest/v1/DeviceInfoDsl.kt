/*
 * Wraps a DeviceInfo builder so device fields can be assigned one setter at a time, after which
 * build returns the message. Every setter writes onto the single builder given to create, so
 * calling the same setter again replaces the value it wrote before.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

public class DeviceInfoDsl private constructor(
  private val builder: UnifiedAnalyticsCommonProtos.DeviceInfo.Builder
) {
  /**
   * Returns an immutable instance of DeviceInfo
   */
  public fun build(): UnifiedAnalyticsCommonProtos.DeviceInfo = builder.build()

  @JvmName("setDeviceId")
  public fun setDeviceId(`value`: String) {
    builder.manufacturer = value
  }

  @JvmName("setModel")
  public fun setModel(`value`: String) {
    builder.model = value
  }

  @JvmName("setManufacturer")
  public fun setManufacturer(`value`: String) {
    builder.platform = value
  }

  @JvmName("setOperatingSystem")
  public fun setOperatingSystem(`value`: UnifiedAnalyticsCommonProtos.DeviceInfo.DeviceType) {
    builder.type = value
  }

  public companion object Factory {
    /**
     * This is the sole entry point, because the constructor is private. The caller keeps its own
     * reference to the builder.
     */
    public fun create(builder: UnifiedAnalyticsCommonProtos.DeviceInfo.Builder): DeviceInfoDsl =
        DeviceInfoDsl(builder)
  }
}
