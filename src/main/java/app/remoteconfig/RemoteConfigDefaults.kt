package app.remoteconfig

import com.solraren.proto.state.v1.RemoteConfig

// The receiver is not used; the defaults are always built on a fresh builder.
internal fun RemoteConfig.ProjectConfig.Builder.defaultProjectConfig(): RemoteConfig.ProjectConfig {
    // Every call builds a new message from a new builder, so callers never share builder state.
    return RemoteConfig.ProjectConfig.newBuilder().setRefreshInterval(100)
        .setMaxBatchSize(30 * 60 * 1000)
        .setAutoStart(true)
        .build()
}

// The receiver is not used; the defaults are always built on a fresh builder.
internal fun RemoteConfig.RemoteConfiguration.Builder.defaultRemoteConfiguration(): RemoteConfig.RemoteConfiguration {
    // The nested project config reuses defaultProjectConfig, so both defaults share one set of
    // values.
    return RemoteConfig.RemoteConfiguration.newBuilder().setVersion(-1L)
        .setProjectConfigurations(
            RemoteConfig
                .RemoteConfiguration.ProjectConfigurations
                .newBuilder()
                .setProjectConfig(
                    RemoteConfig.ProjectConfig
                        .newBuilder()
                        .defaultProjectConfig()
                ).build()
        )
        .build()
}
