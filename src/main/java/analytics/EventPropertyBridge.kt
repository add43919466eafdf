/*
 * Forwards event-property changes to CsqSdk. Each public method captures its argument in a lambda
 * passed to runOnUiThread on the shared ModuleListener, and the matching private method makes the
 * SDK call when that lambda runs.
 */
package analytics

import csq.sdk.CsqSdk
import util.ModuleListener

class EventPropertyBridge(private val reactNativeUiThreadUtil: ModuleListener) {
  private fun applyGlobalProperties(properties: Map<String?, Any?>) {
    CsqSdk.addEventProperties(properties)
  }

  /**
   * setEventProperties ends here in CsqSdk.addUserProperties, while setGlobalProperties goes to
   * addEventProperties.
   */
  private fun applyEventProperties(properties: Map<String?, Any?>) {
    CsqSdk.addUserProperties(properties)
  }

  private fun clearAllEventProperties() {
    CsqSdk.clearEventProperties()
  }

  private fun removeEventPropertyNow(name: String) {
    CsqSdk.removeEventProperty(name)
  }

  fun setGlobalProperties(properties: Map<String?, Any?>) {
    reactNativeUiThreadUtil.runOnUiThread { applyGlobalProperties(properties) }
  }

  fun setEventProperties(properties: Map<String?, Any?>) {
    reactNativeUiThreadUtil.runOnUiThread { applyEventProperties(properties) }
  }

  fun clearEventProperties() {
    reactNativeUiThreadUtil.runOnUiThread { clearAllEventProperties() }
  }

  fun removeEventProperty(name: String) {
    reactNativeUiThreadUtil.runOnUiThread { removeEventPropertyNow(name) }
  }
}
