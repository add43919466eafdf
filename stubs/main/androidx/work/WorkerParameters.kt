// Stand-in for androidx.work's WorkerParameters (work-runtime is an AAR): what WorkManager hands a
// worker it creates, here its input data.
package androidx.work

class WorkerParameters(val inputData: Data)
