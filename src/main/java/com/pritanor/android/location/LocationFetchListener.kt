/*
 * Callback pair that reports either a fetched Location or the Throwable that stopped the fetch.
 */
package com.pritanor.android.location

import android.location.Location

internal interface LocationFetchListener {
    fun onLocationFetchSuccess(location: Location)
    fun onLocationFetchFailed(e: Throwable)
}
