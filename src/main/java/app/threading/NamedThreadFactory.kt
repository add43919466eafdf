/*
 * Creates threads named from a fixed tag plus a per-factory counter; instances come only from
 * Factory.create, since the constructor is private.
 */
package app.threading

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory private constructor(private val tag: String) : ThreadFactory {
    private val threadCounter = AtomicInteger(1)

    override fun newThread(runnable: Runnable): Thread {
        // getAndIncrement starts at 1, so a factory made with tag "Worker" names its threads
        // "Worker-1", "Worker-2" and so on, with no repeated number even when threads are
        // requested concurrently.
        val threadName = ThreadNames.buildThreadName(tag, threadCounter.getAndIncrement())
        return Thread(runnable, threadName)
    }

    companion object Factory {
        fun create(tag: String): NamedThreadFactory {
            return NamedThreadFactory(tag)
        }
    }
}
