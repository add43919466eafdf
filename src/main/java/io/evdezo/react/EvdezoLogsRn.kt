package io.evdezo.react

import com.facebook.react.bridge.ReactApplicationContext
import com.newrelic.agent.android.instrumentation.LogInstrumentation

/**
 * JS's error logs, into the device log.
 */
class EvdezoLogsRn(reactContext: ReactApplicationContext) {
  fun e(tag: String, message: String) {
    LogInstrumentation.e(tag, message)
  }
}
