package ae.elnetia.android

import com.facebook.react.ReactActivity

/**
 * The launcher activity, hosting React Native.
 */
class MainActivity : ReactActivity() {
  override fun getMainComponentName(): String = "Elnetia"
}
