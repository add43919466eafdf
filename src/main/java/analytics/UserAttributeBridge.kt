/*
 * Wraps single CsqSdk calls for attributes and recording: each public method passes a lambda to
 * runOnUiThread, and the private helper inside makes the SDK call. clearAttributes ends in
 * CsqSdk.endSession, flushUserAttributes in beginSession and stopUserAttributes in stopRecording.
 */
package analytics

import csq.sdk.CsqSdk
import util.ModuleListener

class UserAttributeBridge(private val reactNativeUiThreadUtil: ModuleListener) {
  private fun applyNumericAttribute(key: String, value: Double) {
    // Double.toLong truncates toward zero and clamps: 3.9 becomes 3, -2.7 becomes -2, NaN becomes
    // 0, and values beyond Long's range become Long.MAX_VALUE or Long.MIN_VALUE.
    CsqSdk.setLongAttribute(key, value.toLong())
  }

  private fun applyStringAttribute(key: String, value: String) {
    CsqSdk.setStringAttribute(key, value)
  }

  private fun resetAttributes() {
    CsqSdk.endSession()
  }

  private fun flushAttributes() {
    CsqSdk.beginSession()
  }

  private fun stopAttributes() {
    CsqSdk.stopRecording()
  }

  fun setNumericAttribute(key: String, value: Double) {
    reactNativeUiThreadUtil.runOnUiThread { applyNumericAttribute(key, value) }
  }

  fun setStringAttribute(key: String, value: String) {
    reactNativeUiThreadUtil.runOnUiThread { applyStringAttribute(key, value) }
  }

  fun clearAttributes() {
    reactNativeUiThreadUtil.runOnUiThread { resetAttributes() }
  }

  fun flushUserAttributes() {
    reactNativeUiThreadUtil.runOnUiThread { flushAttributes() }
  }

  fun stopUserAttributes() {
    reactNativeUiThreadUtil.runOnUiThread { stopAttributes() }
  }
}
