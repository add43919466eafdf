package io.evdezo.react

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.util.ReactFindViewUtil
import io.evdezo.Evdezo
import io.evdezo.EvdezoTracker
import io.evdezo.prompts.AppContext

/**
 * Screens, fonts, toasts and view tags for JS. Building it hands the SDK the application's context.
 */
class EvdezoRn(reactContext: ReactApplicationContext) {
  init {
    AppContext.context = reactContext.applicationContext
  }

  companion object {
    const val IGNORE_VIEW_NATIVE_ID = "evdezo_ignore_view"

    private val ignoreViewTagger = ReactFindViewUtil.OnMultipleViewsFoundListener { view, _ ->
      view.setTag(ResourceIds.ViewIds.evdezo_ignore_view, true)
    }

    fun getInteractionMaps(callback: Callback) {
      callback.invoke(toWritableMap(EvdezoTracker.getInteractionMaps()))
    }

    fun onSetScreen(screen: String) = Evdezo.setScreen(screen)

    fun onUnsetScreen() = Evdezo.unsetScreen()

    fun onBackButtonPressed(): Boolean = Evdezo.onBackButtonPressed()

    /**
     * From now on, views that React renders with the nativeID evdezo_ignore_view carry the SDK's
     * ignore tag, so nudges leave them out.
     */
    fun setNativeID() {
      ReactFindViewUtil.addViewsListener(ignoreViewTagger, setOf(IGNORE_VIEW_NATIVE_ID))
    }

    fun showToast(msg: String, duration: Boolean) = Evdezo.showToast(msg, duration)

    fun setAppFont(font: String) = Evdezo.setAppFont(font)

    fun setTypeface(fontFamily: String) = Evdezo.setTypeface(fontFamily)
  }
}
