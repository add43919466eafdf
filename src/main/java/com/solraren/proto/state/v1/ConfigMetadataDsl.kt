/*
 * Wraps a RemoteConfig.ConfigMetadata builder and forwards each setter to one builder field.
 * setVersion writes the etag string, setCreatedAt writes the expiration timestamp, and
 * setUpdatedAt writes the timestamp. build returns a message holding whatever has been set so far.
 */
package com.solraren.proto.state.v1

/**
 * Kotlin DSL wrapper around the ConfigMetadata builder.
 */
public class ConfigMetadataDsl private constructor(
  private val _builder: com.solraren.proto.state.v1.RemoteConfig.ConfigMetadata.Builder,
) {
  public companion object {
    public fun `_create`(builder: com.solraren.proto.state.v1.RemoteConfig.ConfigMetadata.Builder): ConfigMetadataDsl = ConfigMetadataDsl(builder)
  }

  public fun build(): com.solraren.proto.state.v1.RemoteConfig.ConfigMetadata = _builder.build()

  public fun setVersion(value: kotlin.String) {
    _builder.setEtag(value)
  }

  public fun setCreatedAt(value: com.google.protobuf.Timestamp) {
    _builder.setExpirationTimestamp(value)
  }

  public fun setUpdatedAt(value: com.google.protobuf.Timestamp) {
    _builder.setTimestamp(value)
  }
}
