/*
 * Wraps a caller-supplied ProjectConfigurations protobuf builder so DSL code can set the
 * projectConfig message field and then call build(); the wrapper keeps no state beyond that
 * builder reference.
 */
package com.solraren.proto.state.v1

@Suppress("Unused", "DEPRECATION")
public class ProjectConfigurationsBuilder private constructor(
  private val builder: RemoteConfig.RemoteConfiguration.ProjectConfigurations.Builder
) {
  public fun setProjectConfig(`value`: RemoteConfig.ProjectConfig) {
    builder.setProjectConfig(value)
  }

  @PublishedApi
  internal fun build(): RemoteConfig.RemoteConfiguration.ProjectConfigurations = builder.build()

  public companion object ProjectConfigurationsFactory {
    public fun create(builder: RemoteConfig.RemoteConfiguration.ProjectConfigurations.Builder):
        ProjectConfigurationsBuilder = ProjectConfigurationsBuilder(builder)
  }
}
