/*
 * Registers the dynamic app icon native module with React Native, creating one module instance for
 * each React application context and no view managers.
 */
package app.reactnative

import com.computools.reactnativedynamicappicon.ReactNativeDynamicAppIconModule
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class DynamicAppIconPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return listOf(ReactNativeDynamicAppIconModule(reactContext))
    }

    /**
     * The package adds no custom views, so React Native gets an empty list.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return emptyList()
    }
}
