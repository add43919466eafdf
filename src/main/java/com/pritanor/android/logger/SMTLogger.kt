package com.pritanor.android.logger

import android.util.Log

/**
 * The Smartech SDK's logger, writing to the platform log.
 */
object SMTLogger {
    private const val TAG = "Smartech"

    fun printStackTrace(throwable: Throwable) {
        Log.e(TAG, Log.getStackTraceString(throwable))
    }
}
