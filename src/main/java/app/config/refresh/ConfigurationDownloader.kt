/*
 * Fetches the remote configuration over HTTP and turns the response status into a DownloadResult.
 * downloadConfiguration picks the endpoint: the data-source-id URL when the state has one,
 * otherwise the package-name URL. Both paths build headers and classify the response through
 * fetchConfig. The eTag field carries state across calls: it is set from a 200 response and sent
 * back as If-None-Match, so an unchanged config can come back as 304 and give NotModified.
 */
package app.config.refresh

import analytics.model.SdkState
import app.device.BuildInfo
import app.device.ConfigUrlBuilder
import app.device.Logger
import app.network.HttpClient
import app.network.HttpResponse
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.net.HttpURLConnection.HTTP_NOT_MODIFIED
import java.net.HttpURLConnection.HTTP_OK

internal class ConfigurationDownloader(
    private val httpClient: HttpClient,
    private val buildConfig: BuildInfo
) {

    private val logger = Logger

    /**
     * Empty means no ETag is known, and then no If-None-Match header is sent; it changes only on a
     * 200 with a non-blank body.
     */
    private var eTag = ""

    private fun buildHeaders(quantumMetricUid: String?): Map<String, String> {
        return buildMap<String, String> {
            if (eTag.isNotEmpty()) {
                put("If-None-Match", eTag)
            }
            // The uid header is added only when the value is non-null and the build type is
            // exactly "qa".
            if (quantumMetricUid != null && buildConfig.buildType == "qa") {
                put("uid", quantumMetricUid)
            }
        }
    }

    private fun fetchConfig(url: String, context: String, quantumMetricUid: String?): DownloadResult {
        val headers = buildHeaders(quantumMetricUid)
        val response = httpClient.get(url, headers)
        return handleResponse(response, context)
    }

    private fun handleResponse(response: HttpResponse, context: String): DownloadResult {
        return when (response.code) {
            HTTP_OK -> {
                val content = response.body
                // A 200 with a blank body counts as Failure and leaves the stored eTag unchanged.
                if (content.isNullOrBlank()) {
                    logger.warn(message = "Remote config for $context is empty or null.")
                    DownloadResult.Failure
                } else {
                    // Takes the first ETag header value; a 200 without an ETag clears the field,
                    // so the next request is unconditional.
                    eTag = response.headers["ETag"]?.firstOrNull() ?: ""
                    logger.info(message = "Successfully downloaded remote config for $context.")
                    DownloadResult.Success(content, eTag)
                }
            }
            HTTP_NOT_MODIFIED -> {
                logger.info(message = "Remote config for $context is not modified (ETag match).")
                DownloadResult.NotModified
            }
            HTTP_NOT_FOUND -> {
                logger.error(
                    message = "Remote config for $context could not be retrieved. " +
                        "A Solraren project might not have been created for this identifier yet."
                )
                DownloadResult.Failure
            }
            else -> {
                logger.warn(message = "Failed to get remote config for $context: HTTP ${response.code}.")
                DownloadResult.Failure
            }
        }
    }

    fun downloadConfiguration(state: SdkState): DownloadResult {
        // The project id is passed down as the uid header value, which buildHeaders sends only in
        // qa builds.
        val uid = state.appInfo.tracking.projectId
        // A non-null dataSourceId selects the id-based URL; only when it is null is the package
        // name from infoBuilder used.
        return state.dataSourceId?.let {
            Logger.debug(message ="ConfigurationAutoRefresher v3 endpoint")
            downloadByDataSourceId(it, uid)
        } ?: run {
            Logger.debug(message ="ConfigurationAutoRefresher v2 endpoint")
            downloadByPackageName( state.infoBuilder.build().packageName, uid)
        }
    }

    fun downloadByPackageName(
        packageName: String,
        quantumMetricUid: String?
    ): DownloadResult {
        val url = ConfigUrlBuilder.getAppConfigUrl(packageName)
        Logger.debug(
            message = "ConfigurationAutoRefresher v2 endpoint is " + url
        )
        val context = "package name '$packageName'"
        return fetchConfig(url, context, quantumMetricUid)
    }

    fun downloadByDataSourceId(
        dataSourceId: Long,
        quantumMetricUid: String?
    ): DownloadResult {
        val url = ConfigUrlBuilder.getConfigUrlForId(dataSourceId)
        Logger.debug(message ="ConfigurationAutoRefresher v3 endpoint is " + url)
        val context = "data source id '$dataSourceId'"
        return fetchConfig(url, context, quantumMetricUid)
    }
}
