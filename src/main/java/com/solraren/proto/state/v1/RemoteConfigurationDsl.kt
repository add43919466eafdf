/*
 * Holds the RemoteConfiguration builder wrapper, whose setters forward to a caller-supplied
 * protobuf builder: the version Long goes to csProjectId, the config id to environmentId, and the
 * nested ProjectConfigurations message is stored whole. build() then returns the assembled
 * message.
 */
package com.solraren.proto.state.v1

@Suppress("Unused", "DEPRECATION")
public object RemoteConfigurationDsl {
  public class RemoteConfigurationBuilder private constructor(
    private val builder: RemoteConfig.RemoteConfiguration.Builder
  ) {
    public fun setVersion(`value`: kotlin.Long) {
      builder.setCsProjectId(value)
    }
    public fun setConfigId(`value`: kotlin.String) {
      builder.setEnvironmentId(value)
    }
    public fun setProjectConfigurations(
      `value`: RemoteConfig.RemoteConfiguration.ProjectConfigurations
    ) {
      builder.setProjectConfigurations(value)
    }

    @PublishedApi
    internal fun build(): RemoteConfig.RemoteConfiguration = builder.build()

    public companion object RemoteConfigurationFactory {
      public fun create(builder: RemoteConfig.RemoteConfiguration.Builder):
          RemoteConfigurationBuilder = RemoteConfigurationBuilder(builder)
    }
  }
}
