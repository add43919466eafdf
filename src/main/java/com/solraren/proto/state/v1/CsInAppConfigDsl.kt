/*
 * Wraps a RemoteConfig.CsInAppConfig builder. setAppId stores its string as the builder's
 * activation key, and setEnabled writes the enabled flag of the same name. build returns the
 * message with both values.
 */
package com.solraren.proto.state.v1

/**
 * Kotlin DSL wrapper around the CsInAppConfig builder.
 */
public class CsInAppConfigDsl private constructor(
  private val _builder: com.solraren.proto.state.v1.RemoteConfig.CsInAppConfig.Builder,
) {
  public companion object {
    public fun `_create`(builder: com.solraren.proto.state.v1.RemoteConfig.CsInAppConfig.Builder): CsInAppConfigDsl = CsInAppConfigDsl(builder)
  }

  public fun build(): com.solraren.proto.state.v1.RemoteConfig.CsInAppConfig = _builder.build()

  public fun setAppId(value: kotlin.String) {
    _builder.setActivationKey(value)
  }

  public fun setEnabled(value: kotlin.Boolean) {
    _builder.setEnabled(value)
  }
}
