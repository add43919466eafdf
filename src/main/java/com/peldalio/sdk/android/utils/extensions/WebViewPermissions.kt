/*
 * Maps the WebView camera and audio capture resources to the Android runtime permissions they
 * require.
 */
package com.peldalio.sdk.android.utils.extensions

import android.Manifest
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal object WebViewPermissions {
    val CAMERA_REQUIRED = arrayOf(Manifest.permission.CAMERA)
    val AUDIO_REQUIRED = arrayOf(Manifest.permission.RECORD_AUDIO)
}
