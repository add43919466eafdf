/*
 * Collects SDK setup values: ids, a key, an optional init URL and flags. The Evdezo and
 * internet-check flags are private, set through the disable methods and read through the
 * is-methods, and all flags start false.
 */
package com.pritanor.android.utility.config

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class SmartechConfig() {

    var smartechAppId: String? = null
    var evdezoAppId: String? = null
    var evdezoAppKey: String? = null

    var customInitUrl: String? = null

    private var disableEvdezo: Boolean = false
    private var disableInternetCheck: Boolean = false
    var encryptSensitiveData: Boolean = false

    fun disableEvdezo(disableEvdezo: Boolean) {
        this.disableEvdezo = disableEvdezo
    }

    fun disableInternetCheck(disableInternetCheck: Boolean) {
        this.disableInternetCheck = disableInternetCheck
    }

    fun isEvdezoDisabled(): Boolean = disableEvdezo

    fun isInternetCheckDisabled(): Boolean = disableInternetCheck
}
