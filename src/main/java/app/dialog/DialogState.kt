/*
 * Holds a dialog's content; any part left out stays null.
 */
package app.dialog

data class DialogState(
    val titleText: DialogText? = null,
    val summaryText: DialogText? = null,
    val progressType: AppBarController? = null,
    val primaryButton: ButtonConfig? = null,
    val secondaryButton: ButtonConfig? = null
)
