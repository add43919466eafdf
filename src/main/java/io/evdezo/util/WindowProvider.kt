package io.evdezo.util

import android.app.Activity
import android.view.Window

/**
 * The window of an activity.
 */
object WindowProvider {
    fun getWindow(activity: Activity): Window = activity.window
}
