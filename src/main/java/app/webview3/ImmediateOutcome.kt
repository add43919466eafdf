/*
 * Outcome singleton that runs a callback at once and returns itself.
 */
package app.webview3

internal object ImmediateOutcome : Outcome() {
    fun invokeCallback(callback: () -> Unit): Outcome {
        callback.invoke()
        return this
    }
}
