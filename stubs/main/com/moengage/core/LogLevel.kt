// Stand-in for MoEngage's log levels (in its AARs), with android.util.Log's priorities.
package com.moengage.core

import android.util.Log

enum class LogLevel(val priority: Int) {
  VERBOSE(Log.VERBOSE),
  ERROR(Log.ERROR)
}
