/*
 * A from and to string pair, both empty by default.
 */
package com.pritanor.android.audience

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
 data class Time(val from: String = "", val to: String = "")
