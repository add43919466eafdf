/*
 * Shows a full-screen web view for the current state and turns each URL change reported by the web
 * view into an OnWebViewUrlChanged event.
 */
package com.peldalio.sdk.android.bank

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.peldalio.sdk.android.widgets.WebViewContent

@Composable
fun BankAccountContent(
    state: BankAccountContract.State,
    onEvent: (BankAccountContract.Event) -> Unit,
) {
    val webViewUrl = state.webViewUrl
    val isLoading = state.isLoading
    // Keyed on onEvent, so the same callback is reused across recompositions until onEvent
    // changes.
    val onWebViewUrlChanged = remember(onEvent) {
        { url: String ->
            onEvent(
                BankAccountContract.Event.OnWebViewUrlChanged(
                    url
                )
            )
        }
    }

    // Fills the screen inside the system bar padding. The web view shows the state's URL and
    // loading flag.
    WebViewContent(
        modifier = Modifier.fillMaxSize().systemBarsPadding(),
        webViewUrl = webViewUrl,
        isLoading = isLoading,
        isCentered = true,
        onWebViewUrlChanged = onWebViewUrlChanged
    )
}
