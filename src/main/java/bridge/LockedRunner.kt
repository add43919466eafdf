/*
 * Runs blocks one at a time under a fair reentrant lock, returning each result.
 */
package bridge

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class LockedRunner {
  private val lock = ReentrantLock(true)

  fun <T> runLocked(block: () -> T): T {
    lock.withLock {
      return block.invoke()
    }
  }
}
