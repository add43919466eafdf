// Stand-in for Compose foundation's size and window-inset padding modifiers.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

fun Modifier.fillMaxSize(fraction: Float = 1f): Modifier = then(Modifier.Element("fillMaxSize", fraction))

fun Modifier.imePadding(): Modifier = then(Modifier.Element("imePadding"))

fun Modifier.systemBarsPadding(): Modifier = then(Modifier.Element("systemBarsPadding"))
