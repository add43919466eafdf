/*
 * Sends custom events, custom-variable lists and transactions onward. Each public method posts a
 * lambda through runOnUiThread, and the private sender it calls reaches Heap.track, the XpfBridge
 * or CsqSdk.sendTransaction. The XpfBridge comes from the constructor and falls back to
 * XpfBridge.createDefault() when none is given.
 */
package analytics

import variables.CustomVariables
import csq.sdk.CsqSdk
import io.heap.core.Heap
import java.util.Date
import analytics.core.PriceInfo
import xpf.XpfBridge
import util.ModuleListener

class EventTrackerBridge(
  private val reactNativeUiThreadUtil: ModuleListener,
  private val xpfInterfaceBridge: XpfBridge = XpfBridge.createDefault(),
) {

  private fun sendTrackEvent(
    event: String,
    properties: Map<String?, Any?>,
    customVariables: CustomVariables?,
  ) {
    // Date() is read when the posted lambda runs, not when trackEvent is called, so any delay in
    // runOnUiThread shifts the event's timestamp.
    Heap.track(event, properties, Date(), customVariables, null)
  }

  private fun sendTransaction(transaction: PriceInfo) {
    CsqSdk.sendTransaction(transaction)
  }

  private fun sendCustomVariables(
    tracker: EventTrackerBridge,
    name: String,
    customVars: List<Any?>,
    customVariables: CustomVariables?,
  ) {
    // A null customVariables yields null for name, platform and version alike.
    tracker.xpfInterfaceBridge.setCustomVariables(
      name,
      customVars,
      customVariables?.name(),
      customVariables?.platform(),
      customVariables?.version(),
    )
  }

  fun trackEvent(
    event: String,
    properties: Map<String?, Any?>,
    customVariables: CustomVariables?,
  ) {
    reactNativeUiThreadUtil.runOnUiThread { sendTrackEvent(event, properties, customVariables) }
  }

  fun setCustomVariables(
    name: String,
    customVars: List<Any?>,
    customVariables: CustomVariables?,
  ) {
    // The lambda calls sendCustomVariables with this instance, so the XpfBridge used is always
    // this tracker's own xpfInterfaceBridge.
    val tracker = this
    reactNativeUiThreadUtil.runOnUiThread { sendCustomVariables(tracker, name, customVars, customVariables) }
  }

  fun trackTransaction(transaction: PriceInfo) {
    reactNativeUiThreadUtil.runOnUiThread { sendTransaction(transaction) }
  }
}
