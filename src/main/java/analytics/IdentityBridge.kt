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

  /** Opting in resumes tracking (it reaches IxdaRaController.optIn). */
  fun optIn() {
    reactNativeUiThreadUtil.runOnUiThread { CsqSdk.resumeTracking() }
  }

  fun optOut() {
    reactNativeUiThreadUtil.runOnUiThread { CsqSdk.pauseTracking() }
  }
}
