// Stand-in for androidx.work's CoroutineWorker (work-runtime is an AAR): a worker whose work is a
// suspend function; WorkManager's stand-in runs it off the main thread.
package androidx.work

import android.content.Context

abstract class CoroutineWorker(appContext: Context, params: WorkerParameters) : ListenableWorker(appContext, params) {
  abstract suspend fun doWork(): Result
}
