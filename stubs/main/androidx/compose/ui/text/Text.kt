// Stand-in for Compose UI's text values: a text style, a selection range and a text field value.
package androidx.compose.ui.text

class TextStyle {
  companion object {
    val Default = TextStyle()
  }
}

data class TextRange(val start: Int, val end: Int) {
  constructor(index: Int) : this(index, index)

  companion object {
    val Zero = TextRange(0)
  }
}
