/*
 * Pairs a button's string resource id with its click action.
 */
package app.dialog

data class ButtonConfig(
    val stringRes: Int,
    val onClick: () -> Unit
)
