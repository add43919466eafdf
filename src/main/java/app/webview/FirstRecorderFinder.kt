/*
 * Returns the first registered module that is a Recorder; first() throws if there is none.
 */
package app.webview

import modules.ModuleRegistry
import recorder.Recorder

internal object FirstRecorderFinder : () -> Recorder {
    override operator fun invoke(): Recorder =
        ModuleRegistry.modules.filterIsInstance<Recorder>().first()
}
