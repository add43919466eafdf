/*
 * Hands a list of error patterns to CsqSdk.setErrorPatterns inside a runOnUiThread lambda, while
 * triggerNativeCrash throws at once on the calling thread.
 */
package analytics

import csq.sdk.CsqSdk
import util.ModuleListener

class PatternBridge(private val reactNativeUiThreadUtil: ModuleListener) {

  private fun applyPatterns(patterns: List<String>) {
    CsqSdk.setErrorPatterns(patterns)
  }

  fun setPatterns(patterns: List<String>) {
    reactNativeUiThreadUtil.runOnUiThread { applyPatterns(patterns) }
  }

  fun triggerNativeCrash() {
    throw RuntimeException("This is purposely triggered native crash.")
  }
}
