// Stand-in for the beacons SDK's dispatcher provider (not in the tree): b() is the dispatcher for its
// blocking work, kotlinx.coroutines' IO dispatcher.
package my

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object v0_2 {
  @JvmStatic fun b(): CoroutineDispatcher = Dispatchers.IO
}
