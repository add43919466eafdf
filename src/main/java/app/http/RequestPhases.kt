/*
 * Passes five phases to d_2 in the order Before, State, Transform, Render, Send. g() returns the
 * constructor flag, which defaults to true; only State is private.
 */
package app.http

import bm.d_2
import bm.i_2

public class RequestPhases(
    private val enabled: Boolean = true
) : d_2(
    beforePhase, statePhase, transformPhase, renderPhase, sendPhase
) {
    override fun g(): Boolean = enabled

    public companion object {
        public val beforePhase: i_2 = i_2("Before")
        private val statePhase: i_2 = i_2("State")
        public val transformPhase: i_2 = i_2("Transform")
        public val renderPhase: i_2 = i_2("Render")
        public val sendPhase: i_2 = i_2("Send")
    }
}
