/*
 * Runs one screen capture. captureScreen builds a ViewNode from the glass pane's container, has
 * ScrollCapturer capture it, wraps the result in an ExternalViewRequest and hands it to
 * processSnapshot. processSnapshot either sends the request straight to the ScreenGraphCallback
 * or, when external views exist, lets ExternalViewsProcessor process the container and submit the
 * snapshot. Progress goes out on the publisher's status flow. A capture failure is logged and
 * emitted as Failed with a classified reason rather than thrown.
 */
package ui.snapshot

import app.accessibility.node.ViewNode
import app.bitmap.ViewBitmapProvider
import app.scroll.CaptureDependencies
import app.scroll.ScrollCapturer
import app.external.CapturedItem
import app.external.ExternalViewRequest
import app.external.ExternalViewsProcessor
import app.glass.GlassAttacher
import logging.Logger
import app.scroll.ScreenGraphCallback
import app.scroll.ScrollConfig
import app.scroll.SnapshotStatus
import kotlinx.coroutines.yield

class UnifiedSnapshotUseCase(
    private val glassPane: GlassAttacher,
    private val snapshotStatusPublisher: SnapshotStatusPublisher,
    private val uiNodeSnapshotProcessorProvider: CaptureDependencies,
    private val externalViewsProcessor: ExternalViewsProcessor,
    private val screenGraphCallback: ScreenGraphCallback,
    private val uiNodeContext: ViewNode.NodeFactory,
) {
    private val logger = Logger("UnifiedSnapshotRegularUseCase")

    suspend fun captureScreen(config: ScrollConfig) {
        val result = runCatching {
            // runCatching is inline, so this return leaves captureScreen itself: a cleared
            // container ends the call with no status emitted.
            val container = glassPane.containerRef.get()
                ?: return

            logger.log("Starting unified snapshot: $config")

            val rootNode = ViewNode(uiNodeContext, container)

            snapshotStatusPublisher.status.emit(value = SnapshotStatus.Started)
            val scrollCapturer = ScrollCapturer(uiNodeSnapshotProcessorProvider, config, rootNode)
            val capturedItem = scrollCapturer.captureAll()
            // statusMessage serves as the preview bitmap string; when it is null, the capture
            // fails through the error path below.
            val previewBitmap = scrollCapturer.statusMessage
                ?: throw IllegalStateException("No preview bitmap")
            val snapshotRequest = createSnapshotRequest(capturedItem)

            // Raw bitmaps are requested only when the config has no bounds.
            val rawBitmaps = config.bounds == null

            processSnapshot(snapshotRequest, previewBitmap, rawBitmaps)
            logger.log("Done")
        }
        val throwable = result.exceptionOrNull() ?: return
        // runCatching also swallows cancellation; yield rethrows it if the coroutine was cancelled.
        yield()

        val label = glassPane.label ?: ""
        // OutOfMemoryError is checked first. Any other error whose message contains "hardware
        // bitmap" becomes HardwareBitmap; e.g. the "No preview bitmap" exception falls to Unknown.
        val status = when {
            throwable is OutOfMemoryError -> SnapshotStatus.FailureReason.OutOfMemory
            throwable.message?.contains("hardware bitmap") == true -> SnapshotStatus.FailureReason.HardwareBitmap
            else -> SnapshotStatus.FailureReason.Unknown
        }

        snapshotStatusPublisher.logger.error(throwable, "Failed to capture screen: $status")
        snapshotStatusPublisher.status.emit(value = SnapshotStatus.Failed(status, label))
    }

    suspend fun processSnapshot(
        request: ExternalViewRequest,
        bitmap: String,
        rawBitmaps: Boolean,
    ) {
        if (!externalViewsProcessor.hasExternalViews()) {
            logger.log("Sending snapshot")
            snapshotStatusPublisher.status.emit(value = SnapshotStatus.Sending)
            screenGraphCallback.accept(request, bitmap, rawBitmaps)
            return
        }

        // process runs only while the container is still referenced, but submitSnapshot below runs
        // either way.
        glassPane.containerRef.get()?.let {
            externalViewsProcessor.process(
                request,
                it,
                rawBitmaps,
                uiNodeSnapshotProcessorProvider.viewBitmapProviderFactory
            )
        }

        logger.log("Passing snapshot processing to external view")
        val viewBitmapProviderOptions = ViewBitmapProvider.Options(requestedScale = ViewBitmapProvider.Options.DEFAULT, rawBitmap = rawBitmaps)
        externalViewsProcessor.submitSnapshot(
            request, bitmap, viewBitmapProviderOptions,
            screenGraphCallback, snapshotStatusPublisher.status
        )
    }

    /**
     * Takes id, label and pages from the glass pane, using an empty label when it has none, and
     * wraps the single captured item in a one-element list.
     */
    fun createSnapshotRequest(items: CapturedItem): ExternalViewRequest {
        return ExternalViewRequest().apply {
            id = glassPane.snapshotId
            label = glassPane.label ?: ""
            pages = glassPane.overlays
            this.items = listOf(items)
        }
    }
}
