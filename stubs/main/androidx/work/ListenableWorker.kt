// Stand-in for androidx.work's ListenableWorker (work-runtime is an AAR, not served as a jar):
// the worker's context, its input data and the Result it ends with.
package androidx.work

import android.content.Context

abstract class ListenableWorker(val applicationContext: Context, workerParams: WorkerParameters) {
  val inputData: Data = workerParams.inputData

  sealed class Result {
    class Success : Result() { override fun toString() = "SUCCESS" }
    class Failure : Result() { override fun toString() = "FAILURE" }

    companion object {
      @JvmStatic fun success(): Result = Success()
      @JvmStatic fun failure(): Result = Failure()
    }
  }
}
