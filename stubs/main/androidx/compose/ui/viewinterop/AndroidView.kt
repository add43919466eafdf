// Stand-in for Compose UI's AndroidView: the view that factory makes, once per place in the
// composition, goes into the activity's content; update runs on every composition.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

@Composable
fun <T : View> AndroidView(factory: (Context) -> T, modifier: Modifier = Modifier, update: (T) -> Unit = {}) {
  val context = LocalContext.current
  val view = remember { factory(context) }
  Composition.composing.emit(view)
  update(view)
}
