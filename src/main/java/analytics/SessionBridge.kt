/*
 * Maps startSession to CsqSdk.resumeRecording and stopSession to CsqSdk.pauseRecording, each run
 * inside a lambda passed to the shared runOnUiThread listener.
 */
package analytics

import csq.sdk.CsqSdk
import util.ModuleListener

class SessionBridge(private val reactNativeUiThreadUtil: ModuleListener) {
  private fun startSessionNow() {
    CsqSdk.resumeRecording()
  }

  private fun stopSessionNow() {
    CsqSdk.pauseRecording()
  }

  fun startSession() {
    reactNativeUiThreadUtil.runOnUiThread { startSessionNow() }
  }

  fun stopSession() {
    reactNativeUiThreadUtil.runOnUiThread { stopSessionNow() }
  }
}
