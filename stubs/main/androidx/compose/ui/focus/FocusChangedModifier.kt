// Stand-in for Compose UI's onFocusChanged: an element that the stand-in text field calls with its
// view's focus each time that focus changes.
package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

interface FocusState {
  val isFocused: Boolean
}

/** The element's value: what the text field calls. */
class FocusChanged(val onFocusChanged: (FocusState) -> Unit)

fun Modifier.onFocusChanged(onFocusChanged: (FocusState) -> Unit): Modifier =
  then(Modifier.Element("onFocusChanged", FocusChanged(onFocusChanged)))
