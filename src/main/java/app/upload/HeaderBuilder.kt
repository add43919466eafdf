package app.upload

import analytics.model.SdkState

/**
 * The upload request's headers (the body is a gzipped protobuf EventBatch) and the URL suffix
 * naming the project and the batch's event types.
 */
internal class HeaderBuilder {
    fun buildHeaders(session: SdkState, ids: IntArray): Map<String, String> = buildMap {
        put("Content-Type", "application/x-protobuf")
        put("Content-Encoding", "gzip")
        session.appInfo.tracking.projectId?.let { put("X-Project-Id", it) }
    }

    fun buildUrlSuffix(session: SdkState, ids: IntArray): String =
        "?package=${session.packageName}&event_types=${ids.joinToString(",")}"
}
