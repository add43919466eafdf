/*
 * Contract for starting Xiaomi push from a Context and an SMTXiaomiPushConfig holding its
 * settings.
 */
package com.pritanor.android.smartechbase.communication

import android.content.Context

import com.pritanor.android.utility.xiaomi.SMTXiaomiPushConfig
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface SmartechPushXiaomiInterface{
    fun init(context: Context, smtXiaomiPushConfig: SMTXiaomiPushConfig)
}
