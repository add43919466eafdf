// Stand-in for React Native's ReactActivity: an AppCompatActivity (as React Native's is) whose
// resume makes it the host's current activity, so modules see it; activity results go on to the
// modules' listeners.
package com.facebook.react

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

open class ReactActivity : AppCompatActivity() {
  protected open fun getMainComponentName(): String? = null

  private val reactHost: ReactHost
    get() = (application as ReactApplication).reactHost

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(FrameLayout(this))
  }

  override fun onResume() {
    super.onResume()
    reactHost.onHostResume(this)
  }

  @Deprecated("Results go to the registry's launchers and the modules' listeners")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    reactHost.currentReactContext.onActivityResult(this, requestCode, resultCode, data)
  }

  override fun onDestroy() {
    reactHost.onHostDestroy(this)
    super.onDestroy()
  }
}
