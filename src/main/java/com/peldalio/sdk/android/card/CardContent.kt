/*
 * Shows the card flow as a full-screen web view inset from the system bars, loading
 * state.webViewUrl with its loading indicator, and turns each URL change into an
 * OnWebViewUrlChanged event for the view model.
 */
package com.peldalio.sdk.android.card

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.peldalio.sdk.android.widgets.WebViewContent

@Composable
fun CardContent(
    state: CardContract.State,
    onEvent: (CardContract.Event) -> Unit,
) {
    WebViewContent(
        modifier =
            Modifier
                .fillMaxSize()
                .systemBarsPadding(),
        webViewUrl = state.webViewUrl,
        isLoading = state.isLoading,
        onWebViewUrlChanged = { url -> onEvent(CardContract.Event.OnWebViewUrlChanged(url)) },
    )
}
