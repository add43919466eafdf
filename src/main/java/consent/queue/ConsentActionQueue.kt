/*
 * Holds consent actions until a session exists, then applies them in arrival order. enqueue queues
 * an action under the lock, or applies it at once outside the lock after drain has published a
 * session. drain keeps emptying the queue and sets the session only when it finds the queue empty,
 * so actions queued during draining still run before direct ones. started only changes the log
 * wording.
 */
package consent.queue

internal class ConsentActionQueue(
    private val applyAction: (Any, Any) -> Unit,
    private val logDebug: (String) -> Unit,
    private val logError: (String, Throwable) -> Unit,
) {
    private val lock = Any()
    private val queue = ArrayDeque<Any>()

    @Volatile private var session: Any? = null

    @Volatile private var started: Boolean = false

    fun markStarted() {
        synchronized(lock) {
            started = true
        }
    }

    fun enqueue(action: Any) {
        val active: Any?
        synchronized(lock) {
            active = session
            if (active == null) {
                queue.addLast(action)
                logDebug(
                    if (started) {
                        "CSQ queued consent action until CoreSdk initialization completes: $action"
                    } else {
                        "CSQ queued consent action before start: $action"
                    },
                )
                return
            }
        }
        runAction(active!!, action)
    }

    fun drain(session: Any) {
        while (true) {
            val pending: List<Any>
            synchronized(lock) {
                if (queue.isEmpty()) {
                    this.session = session
                    return
                }
                pending = ArrayList(queue)
                queue.clear()
            }
            pending.forEach { action -> runAction(session, action) }
        }
    }

    private fun runAction(
        session: Any,
        action: Any,
    ) {
        // Catching every Throwable logs a failing action without stopping the remaining queued
        // actions.
        try {
            applyAction(session, action)
        } catch (error: Throwable) {
            logError("CSQ failed to apply consent action: $action", error)
        }
    }
}
