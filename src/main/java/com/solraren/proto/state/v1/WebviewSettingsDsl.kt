/*
 * Wraps a WebviewSettings builder and exposes only the host pattern string and build.
 */
package com.solraren.proto.state.v1

/**
 * DSL wrapper around the WebviewSettings builder.
 */
class WebviewSettingsDsl private constructor(
  private val builder: RemoteConfig.WebviewSettings.WebviewSettingsBuilder,
) {
  public fun build(): RemoteConfig.WebviewSettings = builder.build()

  /**
   * The pattern is stored as given, with no syntax check made here.
   */
  public fun setHostPattern(`value`: String) {
    builder.setHostPattern(value)
  }

  public companion object {
    public fun wrap(builder: RemoteConfig.WebviewSettings.WebviewSettingsBuilder): WebviewSettingsDsl =
        WebviewSettingsDsl(builder)
  }
}
