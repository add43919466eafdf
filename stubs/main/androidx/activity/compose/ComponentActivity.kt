// Stand-in for androidx.activity's Compose helpers: setContent makes the activity's content a
// Composition (Compose's stand-in runtime) that lives until the activity is destroyed;
// rememberLauncherForActivityResult registers one launcher per place in the composition.
package androidx.activity.compose

import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import java.util.UUID

fun ComponentActivity.setContent(content: @Composable () -> Unit) {
  val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
  setContentView(root)
  val composition = Composition(this, root, content)
  lifecycle.addObserver(LifecycleEventObserver { _, event ->
    if (event == Lifecycle.Event.ON_DESTROY) composition.dispose()
  })
  composition.compose()
}

@Composable
fun <I, O> rememberLauncherForActivityResult(contract: ActivityResultContract<I, O>, onResult: (O) -> Unit): ActivityResultLauncher<I> {
  val latest = remember { arrayOf(onResult) }
  latest[0] = onResult
  val activity = LocalContext.current as ComponentActivity
  return remember { activity.activityResultRegistry.register(UUID.randomUUID().toString(), contract) { latest[0](it) } }
}
