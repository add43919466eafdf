// Stand-in for MoEngage's core (an AAR, not served): its logger, handed on to the tree's
// (logging.Logger).
package com.moengage.core.internal.logger

object Logger {
    @JvmStatic
    fun print(logLevel: Int = 4, throwable: Throwable? = null, message: () -> String) =
        logging.Logger.print(logLevel, throwable, message)
}
