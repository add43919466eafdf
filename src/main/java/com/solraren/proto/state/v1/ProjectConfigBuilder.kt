/*
 * Wraps a caller-supplied ProjectConfig protobuf builder for Kotlin DSL use; each setter forwards
 * one value to one builder field, and build() turns the accumulated fields into the message.
 * Several setters store into fields named differently from the method, so the builder call tells
 * which field changes. The feature flag list is read through a DslList view and appended to only
 * through the scoped addAll.
 */
package com.solraren.proto.state.v1

@Suppress("Unused", "DEPRECATION")
@OptIn(com.google.`protobuf`.kotlin.OnlyForUseByGeneratedProtoCode::class)
public class ProjectConfigBuilder private constructor(
  private val builder: RemoteConfig.ProjectConfig.Builder
) {
  public val featureFlags: com.google.`protobuf`.kotlin.DslList<kotlin.String, ProjectConfigProxy>
    @JvmName("getFeatureFlags")
    get() = com.google.`protobuf`.kotlin.DslList(
      builder.getFeatureFlagsList()
    )
  public fun setApiErrors(`value`: RemoteConfig.ApiErrors) {
    builder.setApiErrors(value)
  }
  /**
   * Goes to bucket; likewise debug goes to crashHandler, tracking to enabled, projectId to
   * encryptionPublicKey, samplingPercent to encryptionPublicKeyId and apiKey to endpoint.
   */
  public fun setRefreshInterval(`value`: Int) {
    builder.setBucket(value)
  }
  public fun setClientMode(`value`: RemoteConfig.ClientMode) {
    builder.setClientMode(value)
  }
  public fun setDebugEnabled(`value`: Boolean) {
    builder.setCrashHandler(value)
  }
  public fun setTrackingEnabled(`value`: Boolean) {
    builder.setEnabled(value)
  }
  public fun setProjectId(`value`: kotlin.String) {
    builder.setEncryptionPublicKey(value)
  }
  public fun setSamplingPercent(`value`: Int) {
    builder.setEncryptionPublicKeyId(value)
  }
  public fun setApiKey(`value`: kotlin.String) {
    builder.setEndpoint(value)
  }
  public fun setInAppConfig(`value`: RemoteConfig.CsInAppConfig) {
    builder.setInAppConfig(value)
  }
  /**
   * Stores into optOutByDefault as given, with no inversion.
   */
  public fun setAutoStart(`value`: Boolean) {
    builder.setOptOutByDefault(value)
  }
  /**
   * Stores the Double into sample unchanged; no range is enforced here.
   */
  public fun setSampleRatio(`value`: Double) {
    builder.setSample(value)
  }
  public fun setNorlaVoConfig(`value`: RemoteConfig.NorlaVoConfig) {
    builder.setNorlaVo(value)
  }
  public fun setMaxBatchSize(`value`: kotlin.Int) {
    builder.setMaxBatchSize(value)
  }
  public fun setStaticResourceManager(`value`: RemoteConfig.StaticResourceManager) {
    builder.setStaticResourceManager(value)
  }
  public fun setVocConfig(`value`: RemoteConfig.VoiceOfCustomer) {
    builder.setVoc(value)
  }
  public fun setWebviewSettings(`value`: RemoteConfig.WebviewSettings) {
    builder.setWebview(value)
  }

  @PublishedApi
  internal fun build(): RemoteConfig.ProjectConfig = builder.build()

  /**
   * Usable only within this builder's scope; it ignores the receiver list and appends all values
   * to featureFlags.
   */
  @JvmName("addAllFeatureFlags")
  public fun com.google.`protobuf`.kotlin.DslList<kotlin.String,
      ProjectConfigProxy>.addAll(`values`: kotlin.collections.Iterable<kotlin.String>): kotlin.Unit
      {
    builder.addAllFeatureFlags(values)
  }

  /**
   * Type marker for the feature flags list.
   */
  public class ProjectConfigProxy private constructor() : com.google.`protobuf`.kotlin.DslProxy()

  public companion object ProjectConfigFactory {
    public fun create(builder: RemoteConfig.ProjectConfig.Builder): ProjectConfigBuilder =
        ProjectConfigBuilder(builder)
  }
}
