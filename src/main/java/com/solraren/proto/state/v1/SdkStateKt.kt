package com.solraren.proto.state.v1

/**
 * Returns the value of the `configMetadata` field if set, or `null`.
 */
public val SdkStateOrBuilder.configMetadataOrNull: RemoteConfig.ConfigMetadata?
  get() {
  // Null only when hasConfigMetadata is false. This works on built messages and on builders alike.
  return if (hasConfigMetadata()) getConfigMetadata() else null
}

/**
 * Returns the value of the `inAppFeatures` field if set, or `null`.
 */
public val SdkStateOrBuilder.inAppFeaturesOrNull: `State$SdkState`.InAppFeatures?
  get() {
  // The same has-check applies to inAppFeatures: null only when hasInAppFeatures is false.
  return if (hasInAppFeatures()) getInAppFeatures() else null
}
