// Stand-in for Compose UI's Shape: the outline a text field is drawn with.
package androidx.compose.ui.graphics

interface Shape
