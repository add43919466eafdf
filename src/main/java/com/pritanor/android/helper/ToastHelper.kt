/*
 * Shows long toasts on the activity that SMTActivityLifecycleCallback currently holds, or does
 * nothing if there is none; showToast expects to run on the main thread, showToastOnUiThread posts
 * there, and both swallow any Throwable.
 */
package com.pritanor.android.helper

import android.app.Activity
import android.widget.Toast
import com.pritanor.android.SMTActivityLifecycleCallback
import com.pritanor.android.logger.SMTLogger

object ToastHelper {

    fun showToast(message: String) {
        try {
            val activity: Activity? =
                SMTActivityLifecycleCallback.getInstance().activity?.get() as? Activity
            if (activity != null) {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            }
        } catch (e: Throwable) {
            SMTLogger.printStackTrace(e)
        }
    }


    fun showToastOnUiThread(message: String) {
        try {
            val activity: Activity? =
                SMTActivityLifecycleCallback.getInstance().activity?.get() as? Activity
            // The posted Runnable keeps the activity captured here, even if the holder changes
            // before it runs.
            activity?.runOnUiThread(Runnable {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            })
        } catch (e: Throwable) {
            SMTLogger.printStackTrace(e)
        }
    }
}
