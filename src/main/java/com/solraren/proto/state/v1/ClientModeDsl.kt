/*
 * Wraps a RemoteConfig.ClientMode builder so Kotlin code can set its fields and then call build.
 * setEnabled writes the builder's snapshot flag, and setMode writes its snapshot endpoint string.
 */
package com.solraren.proto.state.v1

/**
 * Kotlin DSL wrapper around the ClientMode builder.
 */
public class ClientModeDsl private constructor(
  private val _builder: com.solraren.proto.state.v1.RemoteConfig.ClientMode.Builder,
) {
  public companion object {
    public fun `_create`(builder: com.solraren.proto.state.v1.RemoteConfig.ClientMode.Builder): ClientModeDsl = ClientModeDsl(builder)
  }

  public fun build(): com.solraren.proto.state.v1.RemoteConfig.ClientMode = _builder.build()

  public fun setEnabled(value: kotlin.Boolean) {
    _builder.setSnapshot(value)
  }

  public fun setMode(value: kotlin.String) {
    _builder.setSnapshotEndpoint(value)
  }
}
