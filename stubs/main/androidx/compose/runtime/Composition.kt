// Stand-in for Compose's runtime (the AARs are not on Maven Central, and there is no Compose
// compiler here): composables run as plain functions inside a Composition. It keeps remembered
// values in call order, puts the Android views that composables emit into its root view, and runs
// the content again when a state read during the last run changes.
package androidx.compose.runtime

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

@Target(
  AnnotationTarget.FUNCTION, AnnotationTarget.TYPE, AnnotationTarget.TYPE_PARAMETER,
  AnnotationTarget.PROPERTY_GETTER
)
@Retention(AnnotationRetention.BINARY)
annotation class Composable

class Composition(val context: Context, private val root: ViewGroup, private val content: () -> Unit) {
  private class Slot(val keys: List<Any?>, val value: Any?)

  private val slots = ArrayList<Slot>()
  private var next = 0
  private val emitted = ArrayList<View>()
  private var scheduled = false
  private var disposed = false
  private val handler = Handler(Looper.getMainLooper())

  /** Where LaunchedEffect blocks run: after the composition, on the main thread. */
  internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

  fun compose() {
    scheduled = false
    if (disposed) return
    val outer = current
    current = this
    next = 0
    emitted.clear()
    try {
      content()
    } finally {
      current = outer
    }
    val shown = (0 until root.childCount).map { root.getChildAt(it) }
    if (shown != emitted) {
      root.removeAllViews()
      emitted.forEach { view ->
        (view.parent as? ViewGroup)?.removeView(view)
        root.addView(view)
      }
    }
  }

  @Suppress("UNCHECKED_CAST")
  internal fun <T> remembered(keys: List<Any?>, calculation: () -> T): T {
    val index = next++
    val old = slots.getOrNull(index)
    if (old != null && old.keys == keys) return old.value as T
    (old?.value as? Job)?.cancel()
    val slot = Slot(keys, calculation())
    if (old != null) slots[index] = slot else slots.add(slot)
    return slot.value as T
  }

  internal fun emit(view: View) {
    emitted.add(view)
  }

  internal fun invalidate() {
    if (scheduled || disposed) return
    scheduled = true
    handler.post { compose() }
  }

  fun dispose() {
    disposed = true
    scope.cancel()
  }

  companion object {
    /** The composition running its content on this thread, if any. */
    var current: Composition? = null
      internal set

    internal val composing: Composition
      get() = current ?: throw IllegalStateException("called outside a composition")
  }
}
