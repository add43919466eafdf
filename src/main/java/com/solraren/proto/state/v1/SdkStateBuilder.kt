/*
 * Wraps a caller-supplied SdkState protobuf builder for Kotlin DSL use. Message fields are exposed
 * as read-write properties, scalar fields through setters, and the custom event properties map
 * through a DslMap view changed only via the scoped clear, putAll and remove extensions. The three
 * boolean properties report field presence, and the clear methods remove whole message fields, so
 * clearing changes what those booleans return. build() produces the SdkState from whatever has
 * been set.
 */
package com.solraren.proto.state.v1

@Suppress("Unused", "DEPRECATION")
@OptIn(com.google.`protobuf`.kotlin.OnlyForUseByGeneratedProtoCode::class)
public class SdkStateBuilder private constructor(
  private val builder: State.SdkState.Builder
) {
  public val customEventProperties:
      com.google.`protobuf`.kotlin.DslMap<kotlin.String, kotlin.String, CustomEventPropertiesProxy>
    @JvmName("getCustomEventPropertiesMap")
    get() = com.google.`protobuf`.kotlin.DslMap(
      builder.getCustomEventPropertiesMap()
    )
  /**
   * Exposed to Java as hasConfigMetadata; true only once configMetadata has been set and not since
   * cleared by clearSdkVersion.
   */
  @get:JvmName("hasConfigMetadata")
  public val isTracking: kotlin.Boolean
    get() = builder.hasConfigMetadata()
  /**
   * True when remoteConfiguration has been set on the builder.
   */
  @get:JvmName("hasRemoteConfiguration")
  public val isSessionActive: kotlin.Boolean
    get() = builder.hasRemoteConfiguration()
  /**
   * True when the user message is set; clearSessionId clears it, making this false again.
   */
  @get:JvmName("hasUser")
  public val isPaused: kotlin.Boolean
    get() = builder.hasUser()
  /**
   * Reading an unset message field returns protobuf's default instance, not null; use
   * configMetadataOrNull to tell the two cases apart.
   */
  public var configMetadata: RemoteConfig.ConfigMetadata
    @JvmName("getConfigMetadata")
    get() = builder.getConfigMetadata()
    @JvmName("setConfigMetadata")
    set(`value`) {
      builder.setConfigMetadata(value)
    }
  public var remoteConfiguration: RemoteConfig.RemoteConfiguration
    @JvmName("getRemoteConfiguration")
    get() = builder.getRemoteConfiguration()
    @JvmName("setRemoteConfiguration")
    set(`value`) {
      builder.setRemoteConfiguration(value)
    }
  public var user: State.SdkUser
    @JvmName("getUser")
    get() = builder.getUser()
    @JvmName("setUser")
    set(`value`) {
      builder.setUser(value)
    }
  public fun setConsentType(`value`: State.SdkState.ConsentType) {
    builder.setConsentType(value)
  }
  public fun setSampleRate(`value`: kotlin.Double) {
    builder.setDxaSampleValue(value)
  }

  public var inAppFeatures: State.SdkState.InAppFeatures
    @JvmName("getInAppFeatures")
    get() = builder.getInAppFeatures()
    @JvmName("setInAppFeatures")
    set(`value`) {
      builder.setInAppFeatures(value)
    }
  /**
   * Writes lastObservedAppVersion; setSdkVersion below writes lastObservedAppBuildNumber.
   */
  public fun setSessionId(`value`: kotlin.String) {
    builder.setLastObservedAppVersion(value)
  }
  public fun setSdkVersion(`value`: kotlin.String) {
    builder.setLastObservedAppBuildNumber(value)
  }

  /**
   * Returns the config metadata of the given builder if set, or `null`.
   */
  public val SdkStateBuilder.configMetadataOrNull: RemoteConfig.ConfigMetadata?
    get() = this.builder.configMetadataOrNull

  @PublishedApi
  internal fun build(): State.SdkState = builder.build()

  @JvmName("clearSessionId")
  public fun clearSessionId(): Unit {
    builder.clearUser()
  }

  @JvmName("clearCustomEventProperties")
  public fun com.google.`protobuf`.kotlin.DslMap<kotlin.String, kotlin.String,
      CustomEventPropertiesProxy>.clear(): Unit {
    builder.clearCustomEventProperties()
  }

  @JvmName("clearSdkVersion")
  public fun clearSdkVersion(): Unit {
    builder.clearConfigMetadata()
  }

  /**
   * Keys already present are overwritten by the incoming map's values.
   */
  @JvmName("putAllCustomEventProperties")
  public fun com.google.`protobuf`.kotlin.DslMap<kotlin.String, kotlin.String,
      CustomEventPropertiesProxy>.putAll(map: kotlin.collections.Map<kotlin.String, kotlin.String>):
      Unit {
    builder.putAllCustomEventProperties(map)
  }

  /**
   * A key that is not present leaves the map unchanged.
   */
  @JvmName("removeCustomEventProperties")
  public fun com.google.`protobuf`.kotlin.DslMap<kotlin.String, kotlin.String,
      CustomEventPropertiesProxy>.remove(key: kotlin.String): Unit {
    builder.removeCustomEventProperties(key)
  }

  /**
   * Type marker for the custom event properties map.
   */
  public class CustomEventPropertiesProxy private constructor() :
      com.google.`protobuf`.kotlin.DslProxy()

  public companion object SdkStateFactory {
    public fun create(builder: State.SdkState.Builder): SdkStateBuilder = SdkStateBuilder(
        builder)
  }
}
