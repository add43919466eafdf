/*
 * Captures one view's pixels into a ViewRenderer at construction time, choosing a capture path by
 * the view's concrete type and recording it in mode. When redact is set, drawing goes through a
 * MaskedCanvas whose mask mode depends on whether the view is a password field. Ordinary views and
 * view groups are drawn synchronously. TextureView and SurfaceView are copied with PixelCopy, so
 * their bitmap is filled later on a short-lived background thread. createdAt, dirty and maxAgeMs
 * are read by ViewSnapshotCache to decide when the snapshot is stale.
 */
package app.capture

import android.graphics.Canvas
import android.os.Handler
import android.os.HandlerThread
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.PixelCopy
import android.view.Surface
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.webview2.CaptureMode
import logging.Logger
import rendering.MaskMode
import rendering.MaskedCanvas
import rendering.ViewRenderer
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.time.TimeSource

/**
 * The view is held weakly, so every access goes through viewRef.get() and may see null if the view
 * has been collected.
 */
internal class ViewSnapshot(val viewRef: WeakReference<View>, private val logger: Logger, val redact: Boolean) {
    val createdAt: Long = System.currentTimeMillis()
    /**
     * Fixed at 1, so the PixelCopy bitmaps match the view's pixel size.
     */
    private val scale: Float = 1f
    var dirty = false
    /**
     * Overwritten only on the view-group path; every other mode keeps the default of 1000 ms set
     * in init.
     */
    var maxAgeMs = 0L
    val recorder: ViewRenderer
    /**
     * Stays null when the view was already gone at construction, which ViewSnapshotCache treats as
     * never stale.
     */
    var mode: CaptureMode? = null
        private set

    init {
        val viewWidth = viewRef.get()?.width ?: 1
        val viewHeight = viewRef.get()?.height ?: 1
        maxAgeMs = 1000L

        val canvas = if (redact) {
            val mode = with (viewRef.get()) {
                when (this) {
                    is EditText -> {
                        // Keeps only the variation bits of inputType so they can be compared
                        // against the password variations.
                        val maskedInput = (inputType and InputType.TYPE_MASK_VARIATION)
                        val isPwd = maskedInput == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
                                maskedInput == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD ||
                                maskedInput == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD ||
                                transformationMethod is PasswordTransformationMethod
                        // A field counts as a password if either its input variation or its
                        // transformation method says so.
                        if (isPwd) MaskMode.PASSWORD
                        else MaskMode.DEFAULT
                    }
                    else -> MaskMode.DEFAULT
                }
            }

            MaskedCanvas(Canvas(), mode)
        } else Canvas()

        // Created at 1x1; the PixelCopy paths resize it to the view's size before taking the
        // bitmap.
        recorder = ViewRenderer(1, 1, canvas = canvas)
        viewRef.get()?.let { view ->
            when (view) {
                is ViewGroup -> {
                    mode = CaptureMode.VIEWGROUP_DRAW
                    val start = TimeSource.Monotonic.markNow()
                    recorder.drawViewGroup(view, 1f)
                    val duration = start.elapsedNow()
                    val durationMs = duration.inWholeMilliseconds
                    // The allowed age is 1000 times the measured draw time, floored at 1000 ms.
                    // For example, a 5 ms draw gives 5000 ms and a 0 ms draw gives 1000 ms; the
                    // upper bound is at least 1,000,000 ms.
                    maxAgeMs = (1000 * durationMs).coerceIn(1000L, 1000 * max(1000L, durationMs))
                }

                is TextureView -> {
                    mode = CaptureMode.TEXTUREVIEW
                    captureTextureView(view)
                }

                is SurfaceView -> {
                    mode = CaptureMode.SURFACEVIEW
                    captureSurfaceView(view)
                }

                else -> {
                    mode = CaptureMode.VIEW_DRAW
                    recorder.drawView(view, 1f)
                }
            }
        }
    }

    /**
     * Returns without copying when the view has zero width or height.
     */
    private fun captureSurfaceView(surfaceView: SurfaceView) {
        val scaledWidth = (surfaceView.width * scale).toInt()
        val scaledHeight = (surfaceView.height * scale).toInt()

        if (scaledWidth > 0 && scaledHeight > 0) {
            recorder.resize(scaledWidth, scaledHeight)
            val destinationBitmap = recorder.toBitmap()
            // A dedicated thread receives the PixelCopy callback and is quit from inside that
            // callback once the result is logged.
            val handlerThread = HandlerThread("CSSurfaceScreenshot").apply { start() }
            val handler = Handler(handlerThread.looper)
            try {
                // Asynchronous: the constructor returns before destinationBitmap is filled. A
                // failure is only logged, and the bitmap keeps whatever it already held.
                PixelCopy.request(surfaceView, destinationBitmap, {
                    if (it == PixelCopy.SUCCESS) {
                        logger.info("Successfully copied surface view to bitmap")
                    } else {
                        logger.error("Failed to copy surface view to bitmap: $it")
                    }
                    handlerThread.quitSafely()
                }, handler)
            } catch (e: Exception) {
                // If request throws, the callback never runs, so the thread is quit here before
                // rethrowing.
                handlerThread.quitSafely()
                throw e
            }
        }
    }

    private fun captureTextureView(textureView: TextureView) {
        val scaledWidth = (textureView.width * scale).toInt()
        val scaledHeight = (textureView.height * scale).toInt()
        if (scaledWidth > 0 && scaledHeight > 0) {
            // Skips the capture when the texture is not yet available, leaving the recorder at
            // 1x1.
            val surfaceTexture = textureView.surfaceTexture ?: return
            // This Surface wraps the view's texture only for the copy, so it is released on both
            // the callback and the failure paths.
            val surface = Surface(surfaceTexture)
            recorder.resize(scaledWidth, scaledHeight)
            val destinationBitmap = recorder.toBitmap()
            val handlerThread = HandlerThread("CSTextureScreenshot").apply { start() }
            val handler = Handler(handlerThread.looper)
            try {
                PixelCopy.request(surface, destinationBitmap, {
                    surface.release()
                    if (it == PixelCopy.SUCCESS) {
                        logger.info("Successfully copied texture view to bitmap")
                    } else {
                        logger.error("Failed to copy texture view to bitmap: $it")
                    }
                    handlerThread.quitSafely()
                }, handler)
            } catch (e: Exception) {
                surface.release()
                handlerThread.quitSafely()
                throw e
            }
        }
    }
}
