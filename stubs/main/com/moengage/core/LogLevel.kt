// Stand-in for MoEngage's core (an AAR, not served): the log levels its plugins name.
package com.moengage.core

object LogLevel {
    const val ERROR = 1
}
