/*
 * Internal start and stop pair, each taking no arguments and returning nothing.
 */
package com.pritanor.android.location

internal interface LocationRequestListener {
    fun start()
    fun stop()
}
