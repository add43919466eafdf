// Stand-in for Compose foundation's keyboard options and actions of a text field.
package androidx.compose.foundation.text

class KeyboardOptions {
  companion object {
    val Default = KeyboardOptions()
  }
}

class KeyboardActions {
  companion object {
    val Default = KeyboardActions()
  }
}
