/*
 * Polls the system every 500 ms on one background thread for processes in an error state, and
 * saves an ANR report when this app's own uid is not responding. A report holds the process's
 * short message and the main thread's stack trace. It is saved only when AnrUtils judges the main
 * thread blocking and the trace differs from the last one saved in lastMessage.
 */
package anr.monitor

import guard.CrashGuard
import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import com.facebook.FacebookSdk
import reports.AnrReport
import reports.AnrUtils
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

 object AnrWatcher {

    private val processUid = Process.myUid()
    private val scheduler = Executors.newSingleThreadScheduledExecutor()

    /**
     * Holds the last saved main-thread trace; comparing against it turns one continuing hang into
     * one report instead of one per poll.
     */
    private var lastMessage: String = ""

    private val checkRunnable = Runnable {  pollErrorStates() }

    private fun pollErrorStates() {
        if (CrashGuard.isDisabled(AnrWatcher::class.java)) return
        try {
            val context = FacebookSdk.getApplicationContext()
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            reportProcessErrors(activityManager)
        } catch (_: Exception) {
        } catch (throwable: Throwable) {
            CrashGuard.handleThrowable(throwable, AnrWatcher::class.java)
        }
    }

    @JvmStatic
    fun reportProcessErrors(activityManager: ActivityManager?) {
        if (CrashGuard.isDisabled(AnrWatcher::class.java) || activityManager == null) return
        try {
            // A null list means no process is in an error state, so this poll ends.
            val processesInErrorState = activityManager.processesInErrorState ?: return

            for (processInfo in processesInErrorState) {
                if (processInfo.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING &&
                    processInfo.uid == processUid
                ) {
                    val mainThread = Looper.getMainLooper().thread
                    val stackTrace = AnrUtils.getStackTrace(mainThread)
                    if (stackTrace != lastMessage &&
                        AnrUtils.isBlocking(mainThread)
                    ) {
                        lastMessage = stackTrace
                        AnrReport.Factory.build(processInfo.shortMsg, stackTrace).save()
                    }
                }
            }
        } catch (throwable: Throwable) {
            CrashGuard.handleThrowable(throwable, AnrWatcher::class.java)
        }
    }

    @JvmStatic
    fun start() {
        if (CrashGuard.isDisabled(AnrWatcher::class.java)) return
        try {
            // The zero initial delay runs the first check at once; the fixed delay is counted from
            // the end of each run, so checks do not overlap.
            this.scheduler.scheduleWithFixedDelay(checkRunnable, 0, 500, TimeUnit.MILLISECONDS)
        } catch (throwable: Throwable) {
            CrashGuard.handleThrowable(throwable, AnrWatcher::class.java)
        }
    }
}
