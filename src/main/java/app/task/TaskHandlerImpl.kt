/*
 * Hands plain runnables and tagged TaskJobs to a TaskThreadPool, and turns any thrown error into a
 * logged false result. For jobs, a set of in-flight tags keeps a second queueable job with the
 * same tag out until the first one finishes. Both submit and execute record the tag before handing
 * the job over, and the completion callback given to the pool removes it again. Plain runnables
 * skip this tag bookkeeping entirely.
 */
package app.task

import logging.Logger
import app.threading.NamedThreadFactory

@Suppress("SameParameterValue")
internal class TaskHandlerImpl(private val logger: Logger, threadFactory: NamedThreadFactory) : TaskHandler {

    private val tag = "Core_TaskHandlerImpl"

    /**
     * Tags of jobs handed to the pool that have not yet completed; only completeJob removes
     * entries.
     */
    private val runningTags = HashSet<String>()

    private val threadPool = TaskThreadPool(threadFactory)

    /**
     * Built once, so every job handed to the pool reports back through the same completeJob path.
     */
    private val completionCallback = { job: TaskJob -> completeJob(job) }

    private fun canAddJobToQueue(job: TaskJob): Boolean {
        // Non-queueable jobs are always accepted, whatever tags are running.
        if ((!job.isQueueable)) {
            return true
        }

        val canAdd = !runningTags.contains(job.tag)
        logger.log {
            "$tag canAddJobToQueue() : Job with tag ${job.tag} can be added to queue? $canAdd"
        }

        return canAdd
    }

    private fun completeJob(job: TaskJob) {
        logger.log {
            "$tag onJobComplete() : Job with tag ${job.tag} removed from the queue"
        }
        // Frees the tag so the next queueable job with it can be accepted; removing an absent tag
        // does nothing.
        runningTags.remove(job.tag)
    }

    override fun submitRunnable(runnable: Runnable): Boolean {
        return try {
            threadPool.submit(runnable)
        } catch (throwable: Throwable) {
            logger.log(1, throwable) {
                "$tag submitRunnable() : "
            }
            false
        }
    }

    override fun cancelAllJobs(onComplete: () -> Unit) {
        logger.log {
            "$tag cancelAllJobs(): "
        }
        threadPool.cancelAll(onComplete)
    }

    override fun submit(job: TaskJob): Boolean {
        return try {
            if (canAddJobToQueue(job)) {
                logger.log {
                    "$tag submit() : Job with tag ${job.tag} will be added to queue if thread pool active"
                }
                // The tag is recorded before the hand-off so that a same-tag queueable job
                // arriving meanwhile is rejected; the pool's boolean becomes the result.
                runningTags.add(job.tag)
                threadPool.submit(job, completionCallback)
            } else {
                logger.log {
                    "$tag submit() : Job with tag ${job.tag} cannot be added to queue"
                }
                false
            }
        } catch (throwable: Throwable) {
            logger.log(1, throwable) {
                "$tag submit() : "
            }
            false
        }
    }

    override fun executeRunnable(runnable: Runnable): Boolean {
        return try {
            threadPool.execute(runnable)
        } catch (throwable: Throwable) {
            logger.log(1, throwable) {
                "$tag executeRunnable() : "
            }
            false
        }
    }

    override fun execute(job: TaskJob): Boolean {
        return try {
            if (canAddJobToQueue(job)) {
                logger.log {
                    "$tag execute() : Job with tag ${job.tag} will be added to queue if thread pool active"
                }
                runningTags.add(job.tag)
                threadPool.execute(job, completionCallback)
            } else {
                logger.log {
                    "$tag execute() : Job with tag ${job.tag} cannot be added to queue"
                }
                false
            }
        } catch (throwable: Throwable) {
            logger.log(1, throwable) {
                "$tag execute() : "
            }
            false
        }
    }

}
