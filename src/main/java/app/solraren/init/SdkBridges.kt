package app.solraren.init

import app.bridge.BridgeManager
import app.device.LiveActivityProvider
import app.touch.ActivityListenerManager

/** What the SDK's configuration hands to the bridges: the bridge manager, the activity in front, touches. */
internal class SdkBridges(
    val bridgeManager: BridgeManager,
    val liveActivityProvider: LiveActivityProvider,
    val captureTouchEvent: ActivityListenerManager,
)
