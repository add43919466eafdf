/*
 * Public callback with one method, taking no arguments, that signals a location refresh.
 */
package com.pritanor.android.location

interface LocationRefreshListener {
    fun onLocationRefresh()
}
