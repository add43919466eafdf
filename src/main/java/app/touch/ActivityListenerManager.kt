package app.touch

import app.device.LiveActivityProvider

/** Hands touch listeners on to the activity in front (ReplayLoggingBridge adds and removes them). */
class ActivityListenerManager(val liveActivityProvider: LiveActivityProvider)
