/*
 * Wraps an EnvironmentInfo builder so its two numeric fields can be set and then turned into a
 * message by build. The setters assign directly onto the builder supplied to create.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

public class EnvironmentInfoDsl private constructor(
  private val builder: UnifiedAnalyticsCommonProtos.EnvironmentInfo.Builder
) {
  /**
   * Returns an immutable instance of EnvironmentInfo
   */
  public fun build(): UnifiedAnalyticsCommonProtos.EnvironmentInfo = builder.build()

  @JvmName("setScreenOrientation")
  public fun setScreenOrientation(`value`: Int) {
    builder.dxaProjectId = value
  }

  @JvmName("setTimezoneOffset")
  public fun setTimezoneOffset(`value`: Long) {
    builder.environmentId = value
  }

  public companion object Factory {
    /**
     * This is the only construction path, because the constructor is private. The builder passed
     * in is shared with the caller.
     */
    public fun create(builder: UnifiedAnalyticsCommonProtos.EnvironmentInfo.Builder):
        EnvironmentInfoDsl = EnvironmentInfoDsl(builder)
  }
}
