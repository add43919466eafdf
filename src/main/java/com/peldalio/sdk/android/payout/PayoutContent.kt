/*
 * Builds the payout screen: PayoutScreen sends an Init event with its nullable launch arguments to
 * the view model, passes the PayoutData of each SetResult effect to onResult, and renders
 * PayoutContent from the view model's current state. PayoutContent draws a full-screen web view
 * and reports each URL change back through onEvent.
 */
package com.peldalio.sdk.android.payout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.peldalio.sdk.android.model.embed.EmbedStyle
import com.peldalio.sdk.android.utils.extensions.consume
import com.peldalio.sdk.android.widgets.WebViewContent
import com.peldalio.shared.datasource.network.model.payout.PayoutData
import org.koin.androidx.compose.koinViewModel

@Composable
fun PayoutContent(
    state: PayoutContract.State,
    onEvent: (PayoutContract.Event) -> Unit
) {

    // imePadding shrinks the area when the soft keyboard opens, so the page stays above the
    // keyboard.
    val modifier = Modifier
        .fillMaxSize()
        .imePadding()
        .background(Color.White)

    WebViewContent(
        modifier = modifier,
        isLoading = state.isLoading,
        webViewUrl = state.webViewUrl,
        onWebViewUrlChanged = {
            onEvent(PayoutContract.Event.OnWebViewUrlChanged(it))
        }
    )
}

@Composable
fun PayoutScreen(
    intentId: String?,
    url: String?,
    isUrlRendering: Boolean?,
    embedStyle: EmbedStyle?,
    viewModel: PayoutActivityViewModel = koinViewModel(),
    onResult: (PayoutData) -> Unit
) {
    // This call sits in the composable body, so Init is sent again on every recomposition of
    // PayoutScreen, not only when the screen first appears.
    viewModel.setEvent(
        PayoutContract.Event.Init(
            intentId = intentId,
            url = url,
            isUrlRendering = isUrlRendering,
            embedStyle = embedStyle
        )
    )

    viewModel.effect.consume {
        // SetResult is the only Effect subtype declared in PayoutContract, so any other value
        // reaches the throwing branch.
        when (it) {
            is PayoutContract.Effect.SetResult -> {
                onResult(it.paymentData)
            }

            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    val activityViewState = viewModel.viewState.value
    PayoutContent(
        state = activityViewState,
        onEvent = viewModel::setEvent
    )

}
