package util

import android.os.Handler
import android.os.Looper

/**
 * Runs the modules' SDK calls on the UI thread, as React Native's UiThreadUtil does: each action
 * is posted to the main looper, in order.
 */
class ModuleListener {
    private val handler = Handler(Looper.getMainLooper())

    fun runOnUiThread(action: Runnable) {
        handler.post(action)
    }
}
