// Stand-in for React Native's ReactFindViewUtil: keeps the listeners it is given and tells them of
// each rendered view whose nativeID they asked for.
package com.facebook.react.uimanager.util

import android.view.View

object ReactFindViewUtil {
  fun interface OnMultipleViewsFoundListener {
    fun onViewFound(view: View, nativeID: String)
  }

  private val listeners = LinkedHashMap<OnMultipleViewsFoundListener, Set<String>>()

  @JvmStatic
  @Synchronized
  fun addViewsListener(listener: OnMultipleViewsFoundListener, ids: Set<String>) {
    listeners[listener] = HashSet(ids)
  }

  @JvmStatic
  @Synchronized
  fun removeViewsListener(listener: OnMultipleViewsFoundListener) {
    listeners.remove(listener)
  }

  @JvmStatic
  @Synchronized
  fun notifyViewRendered(view: View, nativeID: String?) {
    if (nativeID == null) return
    listeners.filterValues { nativeID in it }.keys.forEach { it.onViewFound(view, nativeID) }
  }
}
