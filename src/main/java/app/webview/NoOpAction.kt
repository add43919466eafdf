/*
 * Callback that does nothing when invoked, for slots that need a () -> Unit.
 */
package app.webview

internal class NoOpAction : () -> Unit {
    override operator fun invoke() {
    }
}
