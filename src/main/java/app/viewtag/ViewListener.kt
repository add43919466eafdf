package app.viewtag

/**
 * Told when its view is detached.
 */
interface ViewListener {
    fun onDetached()
}
