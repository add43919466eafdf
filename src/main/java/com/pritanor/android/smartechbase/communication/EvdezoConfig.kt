/*
 * Holds one flag for turning Evdezo off, with a getter and a setter that simply read and overwrite
 * it.
 */
package com.pritanor.android.smartechbase.communication

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class EvdezoConfig() {
    /**
     * Starts enabled and changes only through setDisableEvdezo.
     */
    private var evdezoDisabled: Boolean = false

    fun isEvdezoDisabled(): Boolean = evdezoDisabled

    fun setDisableEvdezo(disableEvdezo: Boolean) {
        evdezoDisabled = disableEvdezo
    }
}
