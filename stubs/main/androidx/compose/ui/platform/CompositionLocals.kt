// Stand-in for Compose UI's composition locals: the context and lifecycle owner of the activity
// whose content is composing.
package androidx.compose.ui.platform

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.lifecycle.LifecycleOwner

object LocalContext {
  val current: Context
    @Composable get() = Composition.current?.context ?: throw IllegalStateException("no composition")
}

object LocalLifecycleOwner {
  val current: LifecycleOwner
    @Composable get() = LocalContext.current as LifecycleOwner
}
