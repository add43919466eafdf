// Stand-in for Compose foundation's MutableInteractionSource: a text field's interaction source.
package androidx.compose.foundation.interaction

class MutableInteractionSource
