/*
 * Adapts a ModuleListener into a function that forwards each DialogState.
 */
package app.dialog

class DialogStateCallback(private val handler: ModuleListener) : (DialogState) -> Unit {
    override fun invoke(p1: DialogState) {
        handler.onDialogState(p1)
    }
}
