// Stand-in for Compose UI's Color: an ARGB colour.
package androidx.compose.ui.graphics

data class Color(val argb: Int) {
  companion object {
    val White = Color(0xFFFFFFFF.toInt())
  }
}
