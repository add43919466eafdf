/*
 * Keeps the detector, state manager, event source and library info. It defers building the touch
 * targets and an EventRateLimiter, which shares the same state manager, until each lazy value is
 * first read.
 */
package app.webview

import app.device.SdkLibraryInfo
import events.EventSource
import gesture.TouchTargetsFactory
import sdk.state.SdkStateManager
import touch.TouchTargetDetector

internal class RecordingComponents(
    private val touchTargetDetector: TouchTargetDetector,
    private val stateManager: SdkStateManager,
    private val eventSource: EventSource,
    private val libraryInfo: SdkLibraryInfo
) {
    private val touchTargetsLazy = lazy {
        TouchTargetsFactory.create(touchTargetDetector, stateManager)
    }

    private val eventRateLimiterLazy = lazy {
        EventRateLimiter(stateManager)
    }
}
