/*
 * Wraps the Heap SDK behind a singleton whose public entry points never throw: each catches every
 * Throwable except ThreadDeath and hands it to Observers.handleException. Every private step
 * returns at once when Observers.isDisabled() is true. initialize() obtains the SDK listener
 * through Heap.withHeapApi, initializes it, then replays any queued pendingInit as a
 * startRecording call. start() rebuilds options from its flag and marks the start time. pause,
 * resume and markStarted are silently skipped while heapApi is null.
 */
package app.lifecycle2

import android.content.Context
import android.os.Build
import app.collections.DeviceAbis
import io.heap.core.Heap
import io.heap.core.Options
import java.util.Date
import sdk.api.SdkListener
import sdk.errors.Observers
import sdk.info.SdkInfo

object HeapBridge {
  var options: Options? = null
    private set
  private val sdkInfo: SdkInfo = SdkInfo(
    sdkName = "webview_bridge",
    sdkVersion = "0.9.0",
    osVersion = "Android " + Build.VERSION.RELEASE,
    osAbis = DeviceAbis.supported()
  )
  /**
   * Re-read from Heap on every access, so a null result turns the calls that use it into no-ops.
   */
  private val heapApi: SdkListener?
    get() = Heap.heapApi

  /**
   * Must be set before initialize runs to be replayed; initialize consumes it at most once.
   */
  @JvmStatic
  var pendingInit: Pair<String, Options>? = null

  @JvmStatic
  fun initializeSafely(context: Context) {
    try {
      initialize(context = context)
    } catch (death: ThreadDeath) {
      // ThreadDeath is rethrown so a stopping thread is not swallowed as an ordinary failure.
      throw death
    } catch (expected: Throwable) {
      Observers.handleException(expected)
    }
  }

  fun start(plugins: Boolean) {
    try {
      startInternal(plugins = plugins)
    } catch (death: ThreadDeath) {
      throw death
    } catch (expected: Throwable) {
      Observers.handleException(expected)
    }
  }

  @JvmStatic
  fun pauseSafely() {
    try {
      pause()
    } catch (death: ThreadDeath) {
      throw death
    } catch (expected: Throwable) {
      Observers.handleException(expected)
    }
  }

  @JvmStatic
  fun resumeSafely() {
    try {
      resume()
    } catch (death: ThreadDeath) {
      throw death
    } catch (expected: Throwable) {
      Observers.handleException(expected)
    }
  }

  private fun initialize(context: Context) {
    if (Observers.isDisabled()) {
      return
    }

    Heap.withHeapApi(context, true) { api: SdkListener ->
      api.initialize()

      pendingInit?.let { (envId, options) ->
        // This call is free to execute on the background thread of [Heap]
        api.startRecording(
          paEnvId = envId,
          options = options
        )

        // Cleared after replay so a later initialize does not start recording a second time.
        pendingInit = null
      }
    }
  }

  private fun startInternal(plugins: Boolean) {
    if (Observers.isDisabled()) {
      return
    }

    // Both collection flags follow the same value, so start(false) turns off lifecycle tracking
    // and advertiser-ID collection together.
    options = Options(
      enableLifecycleTracking = plugins,
      enableAdvertiserIdCollection = plugins
    )

    heapApi?.markStarted(date = Date())
  }

  private fun pause() {
    if (Observers.isDisabled()) {
      return
    }

    heapApi?.pause()
  }

  private fun resume() {
    if (Observers.isDisabled()) {
      return
    }

    heapApi?.resume()
  }
}
