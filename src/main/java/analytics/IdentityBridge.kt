package analytics

import csq.sdk.CsqSdk
import util.ModuleListener

/** Identity and consent: each call reaches CsqSdk through runOnUiThread. */
class IdentityBridge(private val reactNativeUiThreadUtil: ModuleListener) {
  /** identify: product analytics' identity. */
  fun setCustomUserId(identity: String) {
    reactNativeUiThreadUtil.runOnUiThread { CsqSdk.identify(identity) }
  }

  /** sendUserIdentifier: the session's identifier. */
  fun setUserId(userIdentifier: String) {
    reactNativeUiThreadUtil.runOnUiThread { CsqSdk.setIdentifier(userIdentifier) }
  }

  fun resetIdentity() {
    reactNativeUiThreadUtil.runOnUiThread { CsqSdk.resetIdentity() }
  }

  /** CsqSdk names its opt-in pauseTracking (it reaches IxdaRaController.optIn). */
  fun optIn() {
    reactNativeUiThreadUtil.runOnUiThread { CsqSdk.pauseTracking() }
  }

  fun optOut() {
    reactNativeUiThreadUtil.runOnUiThread { CsqSdk.resumeTracking() }
  }
}
