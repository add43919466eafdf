// Stand-in for MoEngage's SDK logger (in its AARs): logs through android.util.Log.
package com.moengage.core.internal.logger

import android.util.Log
import com.moengage.core.LogLevel

object Logger {
  fun print(logLevel: LogLevel = LogLevel.VERBOSE, throwable: Throwable? = null, message: () -> String) {
    Log.println(logLevel.priority, "MoEngage", message() + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
  }
}
