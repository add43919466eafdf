// Stand-in for Compose UI's semantics properties (compose-ui is an AAR): a receiver holds the
// values set under each key; a key is a delegate that sets its value on the receiver and, as in
// Compose, is not read back through the delegate.
package androidx.compose.ui.semantics

import kotlin.reflect.KProperty

class SemanticsPropertyKey<T>(val name: String) {
  operator fun getValue(thisRef: SemanticsPropertyReceiver, property: KProperty<*>): T =
    throw UnsupportedOperationException("You cannot retrieve a semantics property directly")

  operator fun setValue(thisRef: SemanticsPropertyReceiver, property: KProperty<*>, value: T) {
    thisRef[this] = value
  }
}

interface SemanticsPropertyReceiver {
  operator fun <T> set(key: SemanticsPropertyKey<T>, value: T)
}
