/*
 * Uploads stored ANR reports once, then starts the watcher that records new ones. initialize uses
 * a one-shot flag, may call sendAnrReports, then starts AnrWatcher polling. sendAnrReports loads
 * report files, keeps the valid ones, sorts them by timestamp comparison and uploads at most five
 * as a JSON array. The upload callback deletes the listed reports only when the response signals
 * success. Each method returns early while CrashGuard disables this class, and passes thrown
 * errors to CrashGuard instead of propagating them.
 */
package anr.monitor

import guard.CrashGuard
import com.facebook.FacebookSdk
import com.facebook.GraphResponse
import com.facebook.internal.f0_2
import org.json.JSONArray
import org.json.JSONException
import reports.AnrReport
import reports.AnrUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

 object AnrReportSender {


    private val initialized = AtomicBoolean(false)
    private const val MAX_REPORTS_COUNT = 5

    @JvmStatic
    @Synchronized
    fun initialize() {
        if (CrashGuard.isDisabled(AnrReportSender::class.java)) return
        try {
            // getAndSet lets only the first call proceed, so repeated calls to initialize do not
            // start the watcher again.
            if (initialized.getAndSet(true)) return
            if (FacebookSdk.p()) {
                sendAnrReports()
            }
            AnrWatcher.start()
        } catch (throwable: Throwable) {
            CrashGuard.handleThrowable(throwable, AnrReportSender::class.java)
        }
    }

    @JvmStatic
    fun sendAnrReports() {
        if (CrashGuard.isDisabled(AnrReportSender::class.java)) return
        try {
            if (f0_2.b0()) return

            val reports = AnrUtils.listAnrFiles()
                .map(AnrReport.Factory::fromFile)
                .filter(AnrReport::isValid)
                .sortedWith(::compareReports)
            val payloads = JSONArray().apply {
                // Caps the payload at MAX_REPORTS_COUNT; for example, eight valid reports send
                // indices 0 to 4.
                for (index in 0 until min(reports.size, MAX_REPORTS_COUNT)) {
                    put(reports[index])
                }
            }

            AnrUtils.uploadReports("anr_reports", payloads) { response ->
                handleUploadResponse(reports, response)
            }
        } catch (throwable: Throwable) {
            CrashGuard.handleThrowable(throwable, AnrReportSender::class.java)
        }
    }

    /**
     * Returning 0 when disabled or on failure makes the sort treat the pair as equal instead of
     * aborting.
     */
    private fun compareReports(first: AnrReport, second: AnrReport): Int {
        if (CrashGuard.isDisabled(AnrReportSender::class.java)) return 0
        return try {
            first.compareByTimestamp(second)
        } catch (throwable: Throwable) {
            CrashGuard.handleThrowable(throwable, AnrReportSender::class.java)
            0
        }
    }

    private fun handleUploadResponse(reports: List<AnrReport>, response: GraphResponse) {
        if (CrashGuard.isDisabled(AnrReportSender::class.java)) return
        try {
            // getBoolean throws JSONException when "success" is missing or not a boolean; that
            // exception is swallowed below, so the report files are kept.
            if (response.error == null &&
                response.jsonObject?.getBoolean("success") == true
            ) {
                reports.forEach(AnrReport::delete)
            }
        } catch (_: JSONException) {
        } catch (throwable: Throwable) {
            CrashGuard.handleThrowable(throwable, AnrReportSender::class.java)
        }
    }
}
