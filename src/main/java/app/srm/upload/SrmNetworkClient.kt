/*
 * Bundles an HTTP client, a logger and the server URL, read once from remote project configuration
 * at construction.
 */
package app.srm.upload

import logging.Logger
import app.network.HttpClient
import app.state.config.RemoteConfigAccessor

class SrmNetworkClient(
    configuration: RemoteConfigAccessor,
) {
    val httpClient = HttpClient()
    val logger = Logger("SrmHttpClient")
    val serverUrl = configuration.projectConfig.getSrmConfig().getServerUrl()
}
