@file:JvmName("GooglePayLauncherKt")

package com.peldalio.sdk.android.googlePay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * Convenience method to instantiate [GooglePayLauncher] using compose.
 *
 *
 * @see [GooglePayLauncher]
 *
 * @return a new [GooglePayLauncher]
 */
@Composable
fun rememberGooglePayLauncher(
    resultCallback: GooglePayResultCallback
): GooglePayLauncher {
    val context = LocalContext.current
    // Keyed only on context, so the first resultCallback is kept across recompositions. The
    // launcher returned is unbound until bind is called.
    return remember(context) {
        GooglePayLauncher(context.applicationContext, resultCallback)
    }
}
