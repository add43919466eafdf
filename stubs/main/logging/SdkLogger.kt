// Stand-in for the beacons SDK's newer logger (not in the tree): only the members its classes call,
// to android.util.Log under the tag "TelsatixSdk"; info formats its arguments as String.format does.
package logging

import android.util.Log

object SdkLogger {
  @JvmStatic fun get(): SdkLogger = this

  fun info(format: String, vararg args: Any?) {
    Log.i("TelsatixSdk", String.format(format, *args))
  }

  fun debug(message: String) {
    Log.d("TelsatixSdk", message)
  }

  fun error(throwable: Throwable, message: String) {
    Log.e("TelsatixSdk", "$message: $throwable", throwable)
  }
}
