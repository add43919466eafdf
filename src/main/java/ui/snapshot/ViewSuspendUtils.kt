/*
 * Suspending helpers that turn view callbacks into coroutine resumptions, plus a resource entry
 * name lookup with a fallback. Each suspending helper registers a one-shot listener or callback
 * and removes it if the coroutine is cancelled.
 */
package ui.snapshot

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.core.view.ViewCompat
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun View.awaitLayout() {
    // Returns at once when the view already has a layout and none is pending; otherwise it waits
    // for the next layout change.
    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) return
    suspendCancellableCoroutine<Unit> { cont ->
        val listener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // The listener removes itself first, so it fires only once and a later layout
                // cannot resume the same continuation again.
                view.removeOnLayoutChangeListener(this)
                cont.resume(Unit)
            }
        }
        cont.invokeOnCancellation {
            removeOnLayoutChangeListener(listener)
        }
        addOnLayoutChangeListener(listener)
    }
}

suspend fun View.awaitPostOnAnimation() = suspendCancellableCoroutine<Unit> { cont ->
    val callback = Runnable { cont.resume(Unit) }
    cont.invokeOnCancellation {
        removeCallbacks(callback)
    }
    postOnAnimation(callback)
}

fun resourceEntryNameOrDefault(context: Context, id: Int, fallback: String): String {
    // Ids that cannot name a resource get the fallback without a lookup.
    if (id.toLong() != 0xFFFFFFL && id.toLong() != 0L && id != View.NO_ID) {
        // A NotFoundException or NullPointerException from the lookup also yields the fallback.
        try {
            return context.resources.getResourceEntryName(id)
        } catch (e: Resources.NotFoundException) {
            return fallback
        } catch (e: NullPointerException) {
            return fallback
        }
    }
    return fallback
}
