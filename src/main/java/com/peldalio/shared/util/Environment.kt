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
        baseUrl = gateway("https://staging-web.paygateway.example/api/v1.4/"),
        embedUrl = gateway("https://stg-embed.paygateway.example/embed/"),
        vaultUrl = gateway("https://vault-staging.paygateway.example/api/v1/"),
        debuggable = true
    ),
    Production(
        baseUrl = gateway("https://web.paygateway.example/api/v1.4/"),
        embedUrl = gateway("https://embed.paygateway.example/embed/"),
        vaultUrl = gateway("https://vault.paygateway.example/api/v1/"),
    )
}

/**
 * The setting peldalio.gateway (a system property such as http://127.0.0.1:8089) points every base
 * at that host, keeping the base's path; unset, the gateway's own hosts are used.
 */
private fun gateway(url: String): String =
    System.getProperty("peldalio.gateway")?.let { it.trimEnd('/') + "/" + url.substringAfter("://").substringAfter('/') } ?: url
