// Stand-in for androidx.work's OneTimeWorkRequest (work-runtime is an AAR): a worker class to run
// once, with its input data.
package androidx.work

class OneTimeWorkRequest(val workerClass: Class<out ListenableWorker>, val inputData: Data = workDataOf())
