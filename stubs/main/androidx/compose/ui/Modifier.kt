// Stand-in for Compose UI's Modifier: an ordered chain of the modifiers a composable is given.
// The stand-in's views take their size and padding from their parent, so the chain is kept, and
// read only for the callbacks it carries (onFocusChanged).
package androidx.compose.ui

interface Modifier {
  infix fun then(other: Modifier): Modifier = if (other === Modifier) this else Chain(this, other)

  /** Folds [operation] over the chain's elements, outermost first. */
  fun <R> foldIn(initial: R, operation: (R, Element) -> R): R = initial

  companion object : Modifier {
    override fun then(other: Modifier): Modifier = other
    override fun toString() = "Modifier"
  }

  /** One named modifier, as the foundation functions add it. */
  class Element(val name: String, val value: Any? = null) : Modifier {
    override fun <R> foldIn(initial: R, operation: (R, Element) -> R): R = operation(initial, this)

    override fun toString() = if (value == null) name else "$name($value)"
  }

  private class Chain(val outer: Modifier, val inner: Modifier) : Modifier {
    override fun <R> foldIn(initial: R, operation: (R, Element) -> R): R =
      inner.foldIn(outer.foldIn(initial, operation), operation)

    override fun toString() = "$outer.$inner"
  }
}
