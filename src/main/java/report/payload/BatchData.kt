/*
 * Pairs a report payload with its id and its mutable retry count and reason.
 */
package report.payload

import com.moengage.core.internal.model.data.ReportPayload

internal data class BatchData(val id: Long, val payload: ReportPayload, var retryCount: Int, var retryReason: String)
