/*
 * Turns the recorder provider into a function; each invocation returns provider.create().
 */
package app.lifecycle2

import recording.SessionRecorder

internal class SessionRecorderFactory(
    private val provider: SessionRecorder.SessionRecorderProvider,
) : () -> SessionRecorder {
    override fun invoke(): SessionRecorder = provider.create()
}
