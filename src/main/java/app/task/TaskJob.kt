/*
 * Runnable plus tag; isQueueable decides whether running tags block it.
 */
package app.task

internal class TaskJob(val tag: String, val isQueueable: Boolean, val runnable: Runnable)
