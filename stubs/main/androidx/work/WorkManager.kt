// Stand-in for androidx.work's WorkManager (work-runtime is an AAR). WorkManagerInitializer sets it
// up at the app's start; enqueue creates the request's worker with its input data and runs its
// doWork on a background dispatcher, as WorkManager does, at once (no constraints or retries). An
// exception out of doWork ends the work as a failure. Each outcome is logged under "WorkManager".
package androidx.work

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class WorkManager private constructor(private val context: Context) {
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

  fun enqueue(request: OneTimeWorkRequest): Deferred<ListenableWorker.Result> = scope.async {
    val name = request.workerClass.simpleName
    val result = try {
      val worker = request.workerClass.getDeclaredConstructor(Context::class.java, WorkerParameters::class.java)
        .apply { isAccessible = true }.newInstance(context, WorkerParameters(request.inputData)) as CoroutineWorker
      worker.doWork()
    } catch (e: Exception) {
      Log.w(TAG, "$name threw", e)
      ListenableWorker.Result.failure()
    }
    Log.i(TAG, "$name: $result")
    result
  }

  companion object {
    private const val TAG = "WorkManager"
    private var instance: WorkManager? = null

    @JvmStatic
    fun getInstance(context: Context): WorkManager =
      instance ?: throw IllegalStateException("WorkManager is not initialized: WorkManagerInitializer has not run")

    internal fun initialize(context: Context): WorkManager =
      WorkManager(context.applicationContext).also { instance = it; Log.i(TAG, "initialized") }
  }
}
