/*
 * Wraps a RemoteConfig.CustomHeader builder for Kotlin callers. setSensitive writes the encrypted
 * flag and setName writes the header name. setValue writes the type field, so the header's value
 * string ends up in type. build returns the finished header.
 */
package com.solraren.proto.state.v1

/**
 * Kotlin DSL wrapper around the CustomHeader builder.
 */
public class CustomHeaderDsl private constructor(
  private val _builder: com.solraren.proto.state.v1.RemoteConfig.CustomHeader.Builder,
) {
  public companion object {
    public fun `_create`(builder: com.solraren.proto.state.v1.RemoteConfig.CustomHeader.Builder): CustomHeaderDsl = CustomHeaderDsl(builder)
  }

  public fun build(): com.solraren.proto.state.v1.RemoteConfig.CustomHeader = _builder.build()

  public fun setSensitive(value: kotlin.Boolean) {
    _builder.setEncrypted(value)
  }

  public fun setName(value: kotlin.String) {
    _builder.setHeaderName(value)
  }

  public fun setValue(`value`: kotlin.String) {
    _builder.setType(`value`)
  }
}
