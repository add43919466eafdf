/*
 * Passes five phases to d_2 in the order Before, State, Monitoring, Engine, Receive. g() returns
 * the constructor flag, which defaults to true; Before and State are private.
 */
package app.http

import bm.d_2
import bm.i_2

public class ResponsePhases(
    private val enabled: Boolean = true
) : d_2(
    beforePhase, statePhase, monitoringPhase, enginePhase, receivePhase
) {
    override fun g(): Boolean = enabled

    public companion object {
        private val beforePhase: i_2 = i_2("Before")
        private val statePhase: i_2 = i_2("State")
        public val monitoringPhase: i_2 = i_2("Monitoring")
        public val enginePhase: i_2 = i_2("Engine")
        public val receivePhase: i_2 = i_2("Receive")
    }
}
