package util

import android.view.View
import com.facebook.react.bridge.ReactContext

/**
 * Finds a native view by the React tag that the JS side passes: React Native gives each view it
 * creates its tag as the view id.
 */
class ReactNativeViewFinder {
    fun findView(reactContext: ReactContext, tag: Int): View? =
        reactContext.currentActivity?.window?.decorView?.findViewById(tag)
}
