// Stand-in for Material 3's Text and Button: shown as a TextView and a Button, so the screen can
// be read.
package androidx.compose.material3

import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle

object LocalTextStyle {
  val current: TextStyle
    @Composable get() = TextStyle.Default
}

@Composable
fun Text(text: String, modifier: Modifier = Modifier) {
  val context = LocalContext.current
  val view = remember { TextView(context) }
  Composition.composing.emit(view)
  if (view.text.toString() != text) view.text = text
}

/** The button's label is the text its content shows. */
@Composable
fun Button(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable () -> Unit) {
  val context = LocalContext.current
  val button = remember { android.widget.Button(context) }
  Composition.composing.emit(button)
  button.isEnabled = enabled
  button.setOnClickListener { onClick() }
  content()
}
