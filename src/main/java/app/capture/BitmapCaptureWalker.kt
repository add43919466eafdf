/*
 * Walks a ViewLight tree depth first and asks each eligible node's snapshot node to capture its
 * bitmap, then logs the elapsed time and count of eligible nodes. An error at one node is logged
 * and the walk still continues into that node's children. Only errors outside the per-node
 * handling reach the catch in createBitmaps.
 */
package app.capture

import logging.Logger
import replay.logException
import norlavo.ViewLight

internal class BitmapCaptureWalker {
    private val logger = Logger("BitmapCapturer")
    /**
     * Reset at the start of each createBitmaps call so the logged count covers a single walk.
     */
    private var capturedCount = 0
    fun createBitmaps(viewLight: ViewLight) {
        try {
            capturedCount = 0
            val startTime = System.currentTimeMillis()
            createBitmapRecursive(viewLight)
            val endTime = System.currentTimeMillis()
            logger.debug("CreateBitmap Stats: t=${endTime - startTime} c=$capturedCount")
        } catch (t: Throwable) {
            logger.error(t, "Bitmap creation fails")
        }
    }

    /**
     * A node qualifies only when it is not hidden, has alpha above zero, is visible and is not
     * skipped; its children are visited even when it fails these checks or throws.
     */
    private fun createBitmapRecursive(viewLight: ViewLight) {
        try {
            if (!viewLight.isHidden &&
                viewLight.alpha > 0 &&
                viewLight.isVisible &&
                !viewLight.isSkipped
            ) {
                viewLight.snapshotNode?.captureBitmap()
                // Incremented even when snapshotNode is null, so the count is of eligible nodes
                // rather than bitmaps produced.
                capturedCount++
            }
        } catch (t: Throwable) {
            logException(logger, "Fatal error drawing: $viewLight", t)
        }
        for (child in viewLight.children)
            createBitmapRecursive(child)
    }
}
