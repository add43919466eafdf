// Stand-in for React Native's ViewManager: no package here adds native views.
package com.facebook.react.uimanager

import android.view.View

abstract class ViewManager<T : View, C>
