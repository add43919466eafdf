package app.upload

import analytics.model.SdkState
import app.batch.EventBatch
import datastore.DataStoreUploaderOperations
import logging.Logger
import app.network.HttpClient
import app.network.StatusCategory
import app.network.toStatus
import java.io.ByteArrayOutputStream
import java.net.URL
import java.util.zip.GZIPOutputStream

/**
 * Service class responsible for uploading batches of events.
 */
internal class UploaderService(
    private val httpClient: HttpClient = HttpClient(),
) {
    private val logger: Logger = Logger("Uploader")
    private val headerBuilder: HeaderBuilder = HeaderBuilder()

    /**
     * Attempts to upload all pending events of the data store.
     *
     * Events are batched according to max event count and byte size.
     * Any failed events are excluded from deletion and remain in the database
     * for a subsequent retry cycle.
     *
     * @param dataStoreOperations DAO for querying and deleting events
     * @param session SDK session state used to build headers
     * @param url Base URL for the uploader endpoint
     * @param maxEventsPerBatch Maximum number of events per upload batch
     * @param maxBatchBytes Maximum combined size of events per batch
     * @return `true` if all batches were uploaded successfully
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun uploadWithRetry(
        dataStoreOperations: DataStoreUploaderOperations,
        session: SdkState,
        url: URL,
        maxEventsPerBatch: Int = 200,
        maxBatchBytes: Int = 1_048_576,
    ): Boolean {
        // Only NetworkRequestException is caught here. Exceptions from the data store, compression
        // or HTTP client propagate to the caller.
        return try {
            var allSucceeded = true
            // Batches are built lazily while collecting, so each batch is posted and its rows
            // deleted before the next one is read from pendingEvents.
            EventBatcher
                .batchEvents(dataStoreOperations.getPendingEvents(), maxEventsPerBatch, maxBatchBytes)
                .collect { batch ->
                    logger.logDebug("Uploading batch with ${batch.events.size} events.")
                    allSucceeded = postBatch(batch, dataStoreOperations, session, url)
                    if (!allSucceeded) {
                        // Throwing aborts collection of the upstream flow, so no batch after the
                        // first failure is attempted in this cycle.
                        throw UploadException.NetworkRequestException()
                    }
                }
            // This is reached only when every batch posted. It is also true when there were no
            // pending events.
            allSucceeded
        } catch (e: UploadException.NetworkRequestException) {
            logger.errorWithThrowable("Batch upload failed due to network request failure", e)
            false
        }
    }

    /**
     * Uploads a single [EventBatch] via HTTP POST to the analytics endpoint.
     *
     * If successful, the corresponding events are deleted from the local data store.
     * On a server error or a failed request, the batch is left untouched and retried later.
     *
     * @param batch Encapsulated event batch to upload
     * @param dataStoreOperations DAO for deleting successfully uploaded events
     * @param session Current SDK session state (used in headers)
     * @param url Base URL for the analytics endpoint
     * @return `true` unless the response is a server error or the request failed (status -1)
     */
    private fun postBatch(
        batch: EventBatch,
        dataStoreOperations: DataStoreUploaderOperations,
        session: SdkState,
        url: URL,
    ): Boolean {
        val gzip = gzipCompress(batch.bytes)
        // Headers and URL suffix are both derived from the batch's event type ids.
        val headers = headerBuilder.buildHeaders(session, batch.ids)
        val suffix = headerBuilder.buildUrlSuffix(session, batch.ids)
        // Resolving a path with a leading slash replaces any path on the base URL, keeping only
        // its scheme, host and port.
        val fullUrl = URL(url, "/v1/analytics").toString() + suffix

        val response = httpClient.post(
            url = fullUrl,
            body = gzip,
            mime = "1",
            headers = headers,
        )

        // Only server-error codes and -1 count as failure. Any other code, including client
        // errors, deletes the batch's events, so those rows are never retried.
        return when {
            // If upload fails, events are not deleted from DB and will be retried in the
            // next upload cycle
            isServerError(response.code) || response.code == -1 -> {
                logger.logDebug(
                    "Batch upload request failed, response status:" +
                        response.code + ". Will retry later.",
                )
                false
            }
            else -> {
                dataStoreOperations.deleteSentEvents(batch.events)
                true
            }
        }
    }

    /**
     * Wraps the given byte array with GZIP compression to reduce HTTP payload size.
     *
     * @param payload Raw binary body to compress
     * @return Compressed GZIP byte array
     */
    private fun gzipCompress(payload: ByteArray): ByteArray = ByteArrayOutputStream().use { bos ->
        GZIPOutputStream(bos).use { it.write(payload) }
        // This is read after the GZIP stream is closed, because closing writes the gzip trailer.
        // Reading earlier would give a truncated archive.
        bos.toByteArray()
    }

    /**
     * Checks whether the given status code indicates a server-side error.
     *
     * @param code HTTP response status code
     * @return `true` if the status code is a server error
     */
    private fun isServerError(code: Int): Boolean = code.toStatus() == StatusCategory.SERVER_ERROR
}
