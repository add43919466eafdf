/*
 * Keeps the ViewListeners for a view in the order they were added and tells each of them about
 * detachment.
 */
package app.viewtag

internal class ListenerRegistry {

    private val listeners = mutableListOf<ViewListener>()

    fun addListener(listener: ViewListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: ViewListener) {
        listeners.remove(listener)
    }

    fun notifyAllDetached() {
        // Walking backwards lets a listener remove itself inside onDetached without skipping the
        // next one. The list is not cleared afterwards.
        for (i in listeners.lastIndex downTo 0) {
            listeners[i].onDetached()
        }
    }
}
