/*
 * Keeps one ViewSnapshot per caller-supplied Long key in an LRU cache of up to 250 entries and
 * decides on each request whether to reuse or recapture it. For each key, a pre-draw listener on
 * the view sets the cached snapshot's dirty flag when the view needs redrawing. An attach listener
 * and cache removal both unregister that listener, so callbacks stop once a view is detached or
 * its entry leaves the cache. obtain must be called on the view's thread because it registers
 * listeners and draws the view.
 */
package app.capture

import android.util.LruCache
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import app.webview2.CaptureMode
import logging.Logger
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

internal class ViewSnapshotCache {
    companion object {
        /**
         * Always returns true so the pending draw proceeds; it only flags the snapshot stored
         * under key as dirty.
         */
        @Suppress("KotlinConstantConditions")
        private fun onPreDrawCheck(viewRef: WeakReference<View>, snapshots: ViewSnapshotCache, key: Long): Boolean {
            val view = viewRef.get()
            if (view != null && view.isDirty) {
                snapshots.cache[key]?.dirty = true
            }
            return true
        }
    }

    private val logger = Logger("BitmapCapturer")
    private val listeners = ConcurrentHashMap<Long, ViewTreeObserver.OnPreDrawListener>()
    private val cache = object : LruCache<Long, ViewSnapshot>(250) {
        // newValue is null on eviction, remove or evictAll but not when put replaces an entry, so
        // a replaced snapshot keeps its listener. runCatching swallows any failure during cleanup.
        override fun entryRemoved(evicted: Boolean, key: Long, oldValue: ViewSnapshot, newValue: ViewSnapshot?) {
            runCatching {
                if (newValue == null) {
                    listeners.remove(key)?.let { listener ->
                        oldValue.viewRef.get()?.let { view ->
                            view.viewTreeObserver?.removeOnPreDrawListener(listener)
                            logger.info("View listener replaced")
                        }
                    }
                }
            }
        }
    }

    fun obtain(view: View, key: Long, redact: Boolean): ViewSnapshot {
        trackView(view, key)

        val cached = cache[key]
        // A change of redact forces a recapture. View groups need both dirty and an age above
        // their own maxAgeMs, texture and surface captures expire after 1000 ms whether or not
        // they are dirty, and plain views are recaptured whenever dirty.
        val invalidate = cached == null || cached.redact != redact || when  (cached.mode) {
            CaptureMode.VIEWGROUP_DRAW -> cached.dirty && (System.currentTimeMillis() - cached.createdAt > cached.maxAgeMs)
            CaptureMode.TEXTUREVIEW -> System.currentTimeMillis() - cached.createdAt > 1000
            CaptureMode.SURFACEVIEW -> System.currentTimeMillis() - cached.createdAt > 1000
            CaptureMode.VIEW_DRAW -> cached.dirty
            // No view was present when the snapshot was taken
            null -> false
        }
        // The !! cannot throw here, because a null cached value already made invalidate true.
        if (!invalidate) return cached!!

        return ViewSnapshot(WeakReference(view), logger, redact).also { cache.put(key, it) }
    }

    fun clear() {
        // evictAll runs entryRemoved for each entry, which unregisters the listeners of views
        // still reachable; the map clear then drops any that remain.
        cache.evictAll()
        listeners.clear()
    }

    private fun trackView(view: View, key: Long) {
        val listener = listeners[key]
        // Only one pre-draw listener is kept per key, so repeated obtain calls do not stack
        // listeners.
        if (listener != null) return

        val viewRef = WeakReference(view)
        val preDrawlistener = ViewTreeObserver.OnPreDrawListener { onPreDrawCheck(viewRef, this, key) }
        view.viewTreeObserver?.addOnPreDrawListener(preDrawlistener)
        // A detached view has its listener removed and not stored, so the next obtain for that key
        // tries to register again.
        if (!ViewCompat.isAttachedToWindow(view)) {
            view.viewTreeObserver?.removeOnPreDrawListener(preDrawlistener)
            return
        } else {
            view.addOnAttachStateChangeListener(
                AttachListener(view, this, key, view)
            )
        }

        listeners[key] = preDrawlistener
    }

    private class AttachListener(
        private val hostView: View,
        private val owner: ViewSnapshotCache,
        private val key: Long,
        private val observedView: View
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}

        /**
         * Detaching removes both this listener and the key's pre-draw listener, so tracking starts
         * over if the view is later obtained again.
         */
        override fun onViewDetachedFromWindow(v: View) {
            hostView.removeOnAttachStateChangeListener(this)
            owner.listeners.remove(key)?.let { listener ->
                observedView.viewTreeObserver?.removeOnPreDrawListener(listener)
            }
        }
    }
}
