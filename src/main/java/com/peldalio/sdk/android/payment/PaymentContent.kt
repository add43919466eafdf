package com.peldalio.sdk.android.payment

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.peldalio.sdk.android.googlePay.GooglePayLauncher
import com.peldalio.sdk.android.googlePay.GooglePayResultCallback
import com.peldalio.sdk.android.googlePay.compose.BindEffect
import com.peldalio.sdk.android.googlePay.rememberGooglePayLauncher
import com.peldalio.sdk.android.model.IntentDetails
import com.peldalio.sdk.android.model.embed.EmbedStyle
import com.peldalio.sdk.android.utils.extensions.consume
import com.peldalio.sdk.android.widgets.WebViewContent
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun PaymentContent(
    state: PaymentContract.State,
    onEvent: (PaymentContract.Event) -> Unit,
    googlePayLauncher: GooglePayLauncher,
) {
    val context = LocalContext.current

    // Track permission request callback
    val permissionCallback = remember { mutableStateOf<((Boolean) -> Unit)?>(null) }

    // The launcher is remembered across recompositions so a pending permission result is still
    // delivered to this handler.
    val permissionLauncher = androidx.activity.compose.rememberLauncherForActivityResult(
        contract = androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions(),
    ) { permissions ->
        val allGranted = permissions.values.all { it }
        // An empty result map counts as all granted, since all() on an empty collection is true.
        // Only the most recently stored callback is invoked.
        permissionCallback.value?.invoke(allGranted)
    }

    WebViewContent(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .background(Color.White),
        webViewUrl = state.webViewUrl,
        isLoading = state.isLoading,
        onWebViewUrlChanged = { url ->
            onEvent(PaymentContract.Event.OnWebViewUrlChanged(googlePayLauncher, url))
        },
        onRequestPermissions = { permissions, callback ->
            permissionCallback.value = callback
            permissionLauncher.launch(permissions)
        },
    )
}

/**
 * A full-screen composable that hosts the PeldaLio payment WebView.
 *
 * @param intentId    The PeldaLio payment intent ID.
 * @param url         The URL to show when [isUrlRendering] is true.
 * @param isUrlRendering Whether the caller's URL is shown instead of the embed URL.
 * @param isSubscriptionEmbed Whether the subscription embed is shown.
 * @param embedStyle  Optional style configuration for the embedded checkout.
 * @param viewModel   The view model driving the payment flow.
 * @param onResult    Called when the payment flow completes with the [IntentDetails].
 */
@Composable
internal fun PaymentScreen(
    intentId: String?,
    url: String?,
    isUrlRendering: Boolean?,
    isSubscriptionEmbed: Boolean?,
    embedStyle: EmbedStyle?,
    viewModel: PaymentActivityViewModel = koinViewModel(),
    onResult: (IntentDetails) -> Unit,
) {
    // Google Pay outcomes are reported back to the view model, not to onResult directly. A final
    // result reaches the host only through a SetResult effect.
    val googlePayLauncher = rememberGooglePayLauncher(
        object : GooglePayResultCallback {
            /**
             * Callback triggered when Google Pay returns a result to the SDK.
             */
            override fun onResult(result: IntentDetails) {
                viewModel.onGooglePaySuccess(result)
            }

            override fun onError(throwable: Throwable) {
                // The throwable is not forwarded; only the fact of failure reaches the view model.
                viewModel.onGooglePayFailed()
            }
        },
    )
    // Bind the Google Pay launcher to this composition.
    BindEffect(googlePayLauncher)

    // Called straight from the composable body rather than from an effect, so Init is sent again
    // on every recomposition of this screen.
    viewModel.setEvent(
        PaymentContract.Event.Init(
            intentId = intentId,
            url = url,
            isUrlRendering = isUrlRendering,
            isSubscriptionEmbed = isSubscriptionEmbed,
            embedStyle = embedStyle,
        ),
    )

    viewModel.effect.consume { effect ->
        when (effect) {
            is PaymentContract.Effect.SetResult -> {
                onResult(effect.paymentData)
            }
            is PaymentContract.Effect.ToGooglePay -> {
                // The result returns through the callback registered above.
                googlePayLauncher.presentForPaymentIntent(
                    intentId = effect.intentId,
                    currency = effect.currency,
                    countryCode = effect.countryCode,
                    amount = effect.amount,
                    gateway = effect.gateway,
                    gatewayMerchantId = effect.gatewayMerchantId,
                    merchantId = effect.merchantId,
                    merchantName = effect.merchantName,
                    allowedCardNetworks = effect.allowedCardNetworks,
                    allowedCardAuthMethods = effect.allowedCardAuthMethods,
                )
            }
        }
    }

    // Reading through the delegate makes this screen recompose whenever the view state changes.
    val viewState by viewModel.viewState

    PaymentContent(
        state = viewState,
        onEvent = viewModel::setEvent,
        googlePayLauncher = googlePayLauncher,
    )
}
