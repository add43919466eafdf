/*
 * Binds a GooglePayLauncher to the lifecycle, coroutine scope and fragment manager of the
 * composable's host.
 */
package com.peldalio.sdk.android.googlePay.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.peldalio.sdk.android.googlePay.GooglePayLauncher

@Composable
internal fun BindEffect(
    googlePayLauncher: GooglePayLauncher
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // Keying on all three values reruns the bind whenever the launcher, lifecycle owner or context
    // changes.
    LaunchedEffect(googlePayLauncher, lifecycleOwner, context) {
        // The host must be a FragmentActivity, since any other context makes the cast throw.
        googlePayLauncher.bind(
            lifecycleOwner.lifecycle,
            lifecycleOwner.lifecycleScope,
            (context as FragmentActivity).supportFragmentManager
        )
    }
}
