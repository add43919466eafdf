/*
 * When invoked, publishes a resumed capture state through the snapshot status publisher.
 */
package app.scroll

import settings.CaptureState

internal class RestoreCallback(
    private val owner: Scroller,
) : () -> Unit {
    override fun invoke() {
        owner.provider.snapshotStatusPublisher.state.update(CaptureState.Resumed)
    }
}
