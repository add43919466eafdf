package network

import data.PendingUpload
import io.heap.core.common.proto.LiteMessage
import java.net.URL

/** Product analytics' posts: a protobuf message with the environment and user as headers; answers the status (-1 on failure). */
object HttpClient {
    class RequestOptions(val headers: Map<String, String>) {
        companion object {
            fun create(pendingUpload: PendingUpload, identity: String? = null) = RequestOptions(
                listOfNotNull(
                    "X-Heap-Env-Id" to pendingUpload.environmentId,
                    "X-Heap-User-Id" to pendingUpload.userId,
                    identity?.let { "X-Heap-Identity" to it },
                ).toMap(),
            )
        }
    }

    fun post(url: URL, message: LiteMessage, options: RequestOptions): Int =
        app.network.HttpClient().post(url.toString(), message.toByteArray(), "application/x-protobuf", options.headers).code
}
