/*
 * Mutable Xiaomi push settings: off by default, intervals of 4 and 7, and an empty integer list.
 */
package com.pritanor.android.utility.xiaomi

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class SMTXiaomiPushConfig() {
    var isXiaomiPushEnabled = false
    var tokenSendInterval = 4
    var tokenRefreshInterval = 7
    var enableXiaomiPushFor = ArrayList<Int>()

}
