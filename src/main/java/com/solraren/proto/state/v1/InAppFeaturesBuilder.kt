/*
 * Wraps a caller-supplied InAppFeatures protobuf builder for Kotlin DSL use: each setter or clear
 * call forwards to one builder field, the flag list is read through a DslList view and grown
 * through the scoped addAll, and build() yields the message. The wrapper keeps the builder
 * reference it was created with, so all changes land in that builder.
 */
package com.solraren.proto.state.v1

@Suppress("Unused", "DEPRECATION")
@OptIn(com.google.`protobuf`.kotlin.OnlyForUseByGeneratedProtoCode::class)
public class InAppFeaturesBuilder private constructor(
  private val builder: State.SdkState.InAppFeatures.Builder
) {
  public val enabledFeatureFlags:
      com.google.`protobuf`.kotlin.DslList<kotlin.String,
      InAppFeaturesProxyRedactedEventTypeProxy>
    @JvmName("getEnabledFeatureFlags")
    get() = com.google.`protobuf`.kotlin.DslList(
      builder.getEnabledFeatureFlagsList()
    )
  /**
   * The value goes to overrideFeatureFlags; the platform and version methods likewise write and
   * clear activationKey and userId.
   */
  public fun setNorlaVoEnabled(`value`: kotlin.Boolean) {
    builder.setOverrideFeatureFlags(value)
  }
  public fun setPlatform(`value`: kotlin.String) {
    builder.setActivationKey(value)
  }
  public fun setVersion(`value`: kotlin.String) {
    builder.setUserId(value)
  }

  @PublishedApi
  internal fun build(): State.SdkState.InAppFeatures = builder.build()

  /**
   * As a member extension this is usable only inside this builder's scope; it ignores the receiver
   * list and appends every value to the builder's enabledFeatureFlags.
   */
  @JvmName("addAllEnabledFeatureFlags")
  public fun com.google.`protobuf`.kotlin.DslList<kotlin.String,
      InAppFeaturesProxyRedactedEventTypeProxy>.addAll(`values`: kotlin.collections.Iterable<kotlin.String>):
      kotlin.Unit {
    builder.addAllEnabledFeatureFlags(values)
  }

  @JvmName("clearPlatform")
  public fun clearPlatform(): Unit {
    builder.clearActivationKey()
  }

  @JvmName("clearEnabledFeatureFlags")
  public fun com.google.`protobuf`.kotlin.DslList<kotlin.String,
      InAppFeaturesProxyRedactedEventTypeProxy>.clear(): Unit {
    builder.clearEnabledFeatureFlags()
  }

  @JvmName("clearVersion")
  public fun clearVersion(): Unit {
    builder.clearUserId()
  }

  /**
   * Type marker for the enabled feature flags list.
   */
  public class InAppFeaturesProxyRedactedEventTypeProxy private constructor() :
      com.google.`protobuf`.kotlin.DslProxy()

  public companion object InAppFeaturesFactory {
    public fun create(builder: State.SdkState.InAppFeatures.Builder): InAppFeaturesBuilder =
        InAppFeaturesBuilder(builder)
  }
}
