/*
 * Bundles the services that a scroll capture needs into one object, which ScrollCapturer and its
 * helpers reach through their provider field.
 */
package app.scroll

import capture.ExternalViewsProcessor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import preferences.PreferencesStore
import ui.snapshot.SnapshotPausingController
import ui.snapshot.SnapshotStatusPublisher
import viewbitmap.ViewBitmapProviderFactory

class CaptureDependencies(
    val viewBitmapProviderFactory: ViewBitmapProviderFactory,
    val externalViewsProcessor: ExternalViewsProcessor,
    val snapshotStatusPublisher: SnapshotStatusPublisher,
    val snapshotPausingController: SnapshotPausingController,
    val preferencesStore: PreferencesStore
) {
    /**
     * ScrollCapturer uses this with withContext to build status text off the caller's dispatcher.
     */
    val dispatcherDefault: CoroutineDispatcher = Dispatchers.Default
}
