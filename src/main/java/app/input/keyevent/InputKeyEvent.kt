/*
 * Wraps an Android KeyEvent in an inline value class with a readable toString.
 */
package app.input.keyevent

import android.view.KeyEvent

@JvmInline
value class InputKeyEvent(val nativeKeyEvent: KeyEvent) {
    override fun toString(): String = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}
