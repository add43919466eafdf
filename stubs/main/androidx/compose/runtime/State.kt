// Stand-in for Compose's runtime: snapshot state. A write of a different value makes every
// composition that read the state run again.
package androidx.compose.runtime

import java.util.Collections
import java.util.WeakHashMap
import kotlin.reflect.KProperty

interface State<out T> {
  val value: T
}

interface MutableState<T> : State<T> {
  override var value: T
}

private class SnapshotMutableState<T>(initial: T) : MutableState<T> {
  private val readers: MutableSet<Composition> = Collections.newSetFromMap(WeakHashMap())
  private var stored = initial

  override var value: T
    get() {
      Composition.current?.let { synchronized(readers) { readers.add(it) } }
      return stored
    }
    set(value) {
      if (stored == value) return
      stored = value
      synchronized(readers) { readers.toList() }.forEach { it.invalidate() }
    }
}

fun <T> mutableStateOf(value: T): MutableState<T> = SnapshotMutableState(value)

operator fun <T> State<T>.getValue(thisObj: Any?, property: KProperty<*>): T = value

operator fun <T> MutableState<T>.setValue(thisObj: Any?, property: KProperty<*>, value: T) {
  this.value = value
}
