// Stand-in for the beacons SDK's logger (not in the tree): only the members its classes call, to
// android.util.Log under the tag "TelsatixSdk".
package logging

import android.util.Log

object Logger {
  @JvmStatic fun getInstance(): Logger = this

  fun i(message: String) {
    Log.i("TelsatixSdk", message)
  }

  fun d(throwable: Throwable, message: String) {
    Log.d("TelsatixSdk", message, throwable)
  }
}
