package com.peldalio.shared.util

enum class Environment(
    val baseUrl: String,
    val embedUrl: String,
    val vaultUrl: String,
    val debuggable: Boolean = false
) {
    /**
     * Only Staging is debuggable; Production keeps the default false. Each URL keeps its trailing
     * slash.
     */
    Staging(
        baseUrl = "https://staging-web.paygateway.example/api/v1.4/",
        embedUrl = "https://stg-embed.paygateway.example/embed/",
        vaultUrl = "https://vault-staging.paygateway.example/api/v1/",
        debuggable = true
    ),
    Production(
        baseUrl = "https://web.paygateway.example/api/v1.4/",
        embedUrl = "https://embed.paygateway.example/embed/",
        vaultUrl = "https://vault.paygateway.example/api/v1/",
    )
}
