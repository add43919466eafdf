/*
 * Wraps a StaticResourceManager builder and sets its cache flag and base URL before build returns
 * the message.
 */
package com.solraren.proto.state.v1

/**
 * DSL wrapper around the StaticResourceManager builder.
 */
class StaticResourceManagerDsl private constructor(
  private val builder: RemoteConfig.StaticResourceManager.StaticResourceManagerBuilder,
) {
  public fun build(): RemoteConfig.StaticResourceManager = builder.build()

  public fun setCacheEnabled(`value`: Boolean) {
    builder.setCacheEnabled(value)
  }

  /**
   * The string is passed through as given; no URL checks are made here.
   */
  public fun setBaseUrl(`value`: String) {
    builder.setBaseUrl(value)
  }

  public companion object {
    public fun wrap(builder: RemoteConfig.StaticResourceManager.StaticResourceManagerBuilder):
        StaticResourceManagerDsl = StaticResourceManagerDsl(builder)
  }
}
