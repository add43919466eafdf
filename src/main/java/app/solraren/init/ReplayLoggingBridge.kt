/*
 * Registers a Logging error handler when constructed and bridges caller touch listeners onto an
 * ActivityListenerManager. Reported errors go to ErrorReporter with the throwable's class name,
 * message and stack trace. Each OnNorlaVoTouchListener is wrapped in a TouchListener that forwards
 * onTouch. The map from caller listener to wrapper lets removal unregister the exact wrapper that
 * was added.
 */
package app.solraren.init

import android.view.MotionEvent
import android.view.ViewGroup
import app.bridge.BridgeManager
import app.device.LiveActivityProvider
import app.error.ErrorReporter
import app.norlavo.OnNorlaVoTouchListener
import app.touch.ActivityListenerManager
import app.touch.TouchListener
import app.touchtarget.TouchTargetMatcher
import app.webview4.StackTraces
import replay.Logging
import view.matchers.CompositeViewMatcher

class ReplayLoggingBridge(
    private val bridgeManager: BridgeManager,
    private val liveActivityProvider: LiveActivityProvider,
    private val captureTouchEvent: ActivityListenerManager
) : Logging {
    /**
     * When the throwable is null, the type, message and stack trace are all sent as empty strings.
     */
    init {
        // Forwards errors reported through Logging to the error reporter.
        Logging.registerErrorHandler { description, throwable, attributes ->
            ErrorReporter.report(
                description = description,
                type = throwable?.javaClass?.name.orEmpty(),
                message = throwable?.message.orEmpty(),
                stackTrace = throwable?.let { StackTraces.toStackTrace(it) }.orEmpty(),
                attributes = attributes
            )
        }
    }

    private val touchMatcher =
        TouchTargetMatcher(
            CompositeViewMatcher()
        )

    private val touchListeners = mutableMapOf<OnNorlaVoTouchListener, TouchListener>()

    fun addTouchListener(onNorlaVoTouchListener: OnNorlaVoTouchListener) {
        val touchListener =
            object : TouchListener {
                override fun onTouch(event: MotionEvent, group: ViewGroup) {
                    onNorlaVoTouchListener.onTouch(event, group)
                }
            }
        captureTouchEvent.addTouchListener(touchListener)
        // Adding the same listener again registers a new wrapper, and put returns the old one,
        // which is then unregistered so only one wrapper per listener stays active.
        touchListeners.put(onNorlaVoTouchListener, touchListener)?.let { captureTouchEvent.removeTouchListener(it) }
    }

    fun removeTouchListener(onNorlaVoTouchListener: OnNorlaVoTouchListener) {
        // A listener that was never added, or was already removed, is ignored.
        touchListeners[onNorlaVoTouchListener]?.let {
            captureTouchEvent.removeTouchListener(it)
            touchListeners.remove(onNorlaVoTouchListener)
        }
    }
}
