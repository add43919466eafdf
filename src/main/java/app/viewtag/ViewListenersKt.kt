/*
 * Stores a listener registry and a Boolean flag on views through view tags. The dispose functions
 * send detach notices to the stored listeners, and the flag helpers can check the parent chain.
 */
package app.viewtag

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children

private val listenersTagId = R.id.listeners_tag

private val flagTagId = R.id.flag_tag

fun View.addListener(listener: ViewListener) {
    getOrCreateRegistry().addListener(listener)
}

fun View.disposeDescendants() {
    // allViews includes this view itself and all of its descendants, while disposeChildren reaches
    // only the direct children.
    for (view in allViews) {
        view.getOrCreateRegistry().notifyAllDetached()
    }
}

fun ViewGroup.disposeChildren() {
    for (view in children) {
        view.getOrCreateRegistry().notifyAllDetached()
    }
}

/**
 * A view with no registry gets an empty one here, so dispose and removeListener calls also leave a
 * registry tag behind.
 */
private fun View.getOrCreateRegistry(): ListenerRegistry {
    var registry = getTag(listenersTagId) as ListenerRegistry?
    if (registry == null) {
        registry = ListenerRegistry()
        setTag(listenersTagId, registry)
    }
    return registry
}

val View.isFlagged: Boolean
    get() = getTag(flagTagId) as? Boolean ?: false

val View.hasFlaggedParent: Boolean
    get() {
        for (parent in ancestors) {
            // Ancestors that are ViewParents but not Views are skipped.
            if (parent is View && parent.isFlagged) {
                return true
            }
        }
        return false
    }

fun View.removeListener(listener: ViewListener) {
    getOrCreateRegistry().removeListener(listener)
}

fun View.setFlagged(flagged: Boolean) {
    setTag(flagTagId, flagged)
}
