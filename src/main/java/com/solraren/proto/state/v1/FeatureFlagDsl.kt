/*
 * Wraps a RemoteConfig.FeatureFlag builder. setEnabled writes the enabled flag, and setName stores
 * its string as the minimum version. setVariant is the setter that writes the builder's name
 * field. build returns the flag with these values.
 */
package com.solraren.proto.state.v1

/**
 * Kotlin DSL wrapper around the FeatureFlag builder.
 */
public class FeatureFlagDsl private constructor(
  private val _builder: com.solraren.proto.state.v1.RemoteConfig.FeatureFlag.Builder,
) {
  public companion object {
    public fun `_create`(builder: com.solraren.proto.state.v1.RemoteConfig.FeatureFlag.Builder): FeatureFlagDsl = FeatureFlagDsl(builder)
  }

  public fun build(): com.solraren.proto.state.v1.RemoteConfig.FeatureFlag = _builder.build()

  public fun setEnabled(value: kotlin.Boolean) {
    _builder.setEnabled(value)
  }

  public fun setName(value: kotlin.String) {
    _builder.setMinVersion(value)
  }

  public fun setVariant(value: kotlin.String) {
    _builder.setName(value)
  }
}
