/*
 * Names a widget by id and name, defaulting to 0 and empty.
 */
package com.pritanor.android.audience

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
 data class Trigger(val widgetId: Int = 0, val widgetName: String = "")
