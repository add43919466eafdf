// Stand-in for Compose's runtime: remember and LaunchedEffect, kept in the composition's slots in
// call order; a changed key calculates again (and cancels the effect it replaces).
package androidx.compose.runtime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun <T> remember(calculation: () -> T): T = Composition.composing.remembered(emptyList(), calculation)

@Composable
fun <T> remember(key1: Any?, calculation: () -> T): T =
  Composition.composing.remembered(listOf(key1), calculation)

@Composable
fun LaunchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit) {
  launched(listOf(key1), block)
}

@Composable
fun LaunchedEffect(key1: Any?, key2: Any?, key3: Any?, block: suspend CoroutineScope.() -> Unit) {
  launched(listOf(key1, key2, key3), block)
}

private fun launched(keys: List<Any?>, block: suspend CoroutineScope.() -> Unit) {
  val composition = Composition.composing
  composition.remembered(keys) { composition.scope.launch(block = block) }
}
