/*
 * Drives the payment WebView screen: an Init event stores the intent and display options once and
 * builds the URL to load, and later URL-change events decide what the page navigation means. Every
 * handler reads and updates the shared state through currentState and setState, so Init must come
 * first; the URL-change path asserts intentId with !!. Depending on the new URL's query, the
 * ViewModel either refetches the intent and emits a SetResult effect, or checks Google Pay
 * readiness and emits a ToGooglePay effect with the fetched wallet data. The Google Pay callbacks
 * then either pass the result through or refetch the status.
 */
package com.peldalio.sdk.android.payment

import android.net.Uri
import com.peldalio.sdk.android.base.BaseViewModel
import com.peldalio.sdk.android.googlePay.GooglePayLauncher
import com.peldalio.sdk.android.model.IntentDetails
import com.peldalio.sdk.android.model.embed.EmbedStyle
import com.peldalio.sdk.android.model.embed.getEmbedString
import com.peldalio.sdk.android.model.toIntentDetails
import com.peldalio.sdk.android.utils.EnvironmentConstants
import com.peldalio.sdk.android.utils.extensions.extractMhDataStatus
import com.peldalio.shared.datasource.network.model.payment.IntentStateDetails
import com.peldalio.shared.datasource.network.model.payment.NativePayData
import com.peldalio.shared.datasource.network.model.payment.getIntentStateDetails
import com.peldalio.shared.di.PaymentInformationModule
import com.peldalio.shared.localization.LocalizationManager
import com.peldalio.shared.util.Type
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.http.URLBuilder

@Instrumented
internal class PaymentActivityViewModel(
    private val paymentModule: PaymentInformationModule,
) : BaseViewModel<PaymentContract.State, PaymentContract.Event, PaymentContract.Effect>() {
    override fun setInitialState(): PaymentContract.State {
        return PaymentContract.State()
    }

    /**
     * Only two events are handled, and each just forwards its fields to a private handler.
     */
    override fun handleEvents(event: PaymentContract.Event) {
        when (event) {
            is PaymentContract.Event.Init -> {
                init(
                    event.intentId,
                    event.url,
                    event.isUrlRendering,
                    event.isSubscriptionEmbed,
                    event.embedStyle,
                )
            }

            is PaymentContract.Event.OnWebViewUrlChanged -> {
                handleOnWebViewUrlChanged(event.googlePayLauncher, event.url)
            }
        }
    }

    private fun init(
        intentId: String?,
        url: String?,
        isUrlRendering: Boolean?,
        isSubscriptionEmbed: Boolean?,
        embedStyle: EmbedStyle?,
    ) {
        // A repeated Init is a no-op, so the URL is built only once. The guard runs before the
        // require, so a later Init with a null id does not throw.
        if (currentState.isInitialized) return
        // Throws IllegalArgumentException for null or "", before any state is written.
        require(!(intentId.isNullOrEmpty())) { "intentId cannot be null or empty" }

        setState {
            copy(
                intentId = intentId,
                url = url,
                isUrlRendering = isUrlRendering,
                isSubscriptionEmbed = isSubscriptionEmbed,
                embedStyle = embedStyle,
                isInitialized = true,
            )
        }

        // Builds the URL from currentState, so it has to run after the fields above are stored.
        loadWebViewContent()
    }

    private fun loadWebViewContent() {
        val currentUrl = currentState.url
        val finalUri =
            when {
                // Order matters: a caller URL wins only when rendering is on and the URL is
                // non-empty. With isUrlRendering true and url "", the subscription or payment
                // embed path is used instead.
                currentState.isUrlRendering == true && !currentUrl.isNullOrEmpty() -> currentUrl
                currentState.isSubscriptionEmbed == true ->
                    "${EnvironmentConstants.ENVIRONMENT.embedUrl}subscription-plan/${currentState.intentId}"
                else -> "${EnvironmentConstants.ENVIRONMENT.embedUrl}${Type.PAYMENT.type}/${currentState.intentId}"
            }

        val finalUriBuilder = URLBuilder(finalUri)
        // In that fallback case the embed URL gets no lang, agent or sdk parameters, because this
        // checks the flag and not which URL was chosen.
        if (currentState.isUrlRendering != true) {
            val lang = LocalizationManager.locale.name.lowercase()
            finalUriBuilder.parameters.append("lang", lang)
            finalUriBuilder.parameters.append("agent", "android")
            finalUriBuilder.parameters.append("sdk", "true")
        }

        // The style parameter is appended whether or not a caller URL is rendered.
        currentState.embedStyle?.let { style ->
            finalUriBuilder.parameters.append("style", style.getEmbedString())
        }

        setState {
            copy(webViewUrl = finalUriBuilder.build().toString())
        }
    }

    private fun handleOnWebViewUrlChanged(
        googlePayLauncher: GooglePayLauncher,
        url: String?,
    ) {
        execute {
            // A null URL leaves the state unchanged.
            if (url == null) return@execute

            val uri = Uri.parse(url)
            var status = uri.getQueryParameter("status")
            val nativePayString = uri.getQueryParameter("native_pay")

            // A status query parameter is only taken as-is on embed.peldalio URLs; on any other
            // URL, or when it is empty, the status comes from extractMhDataStatus instead.
            if (status.isNullOrEmpty() || !url.contains("embed.peldalio")) {
                status = uri.extractMhDataStatus()
            }

            // Priority: a status refreshes the intent and ends with a SetResult; otherwise a
            // native_pay marker starts the Google Pay check; otherwise the intent is fetched to
            // see if it awaits Google Pay.
            if (!status.isNullOrEmpty()) {
                getIntentStatus()
            } else if (!nativePayString.isNullOrEmpty()) {
                handleNativePayState(googlePayLauncher)
            } else {
                // The fallback fetch happens only on embed.peldalio pages, so other navigations
                // without a status or marker are ignored.
                if (!url.contains("embed.peldalio")) return@execute
                val intentResponse =
                    paymentModule.payment.getPaymentInformation(currentState.intentId!!)
                val intentDetails = intentResponse.data?.toIntentDetails()
                when (val state = intentDetails?.state) {
                    is IntentStateDetails.NativePay -> {
                        when (state.nativePayData) {
                            is NativePayData.GooglePay ->
                                handleNativePayState(googlePayLauncher)
                            else -> Unit
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Fetches the intent and emits a Google Pay effect when it awaits Google Pay with complete data,
     * otherwise clears the loading state.
     */
    internal fun handleNativePayState(googlePayLauncher: GooglePayLauncher) {
        execute {
            val intentId = currentState.intentId
            if (intentId.isNullOrEmpty()) return@execute

            // The readiness check is retried once before giving up
            val isGooglePayAvailable = googlePayLauncher.isReady() || googlePayLauncher.isReady()
            // When Google Pay is not ready, this returns before isLoading is touched.
            if (!isGooglePayAvailable) return@execute

            // From here on, each branch except the successful one sets isLoading back to false.
            setState { copy(isLoading = true) }

            // Fetch payment data on-demand without storing it in the state
            val paymentResponse = paymentModule.payment.getPaymentInformation(intentId)
            val paymentInfo = paymentResponse.data?.getIntentStateDetails()
            
            if (paymentInfo is IntentStateDetails.NativePay) {
                when (val googlePayData = paymentInfo.nativePayData) {
                    is NativePayData.GooglePay -> {
                        val requiredFields = listOf(
                            googlePayData.amount,
                            googlePayData.currencyCode,
                            googlePayData.countryCode,
                            googlePayData.gateway,
                            googlePayData.gatewayMerchantID,
                            googlePayData.merchantId,
                            googlePayData.merchantName,
                        )

                        // If any one of the seven fields is null, no effect is emitted.
                        // allowedCardNetworks and allowedCardAuthMethods are not checked and are
                        // passed on as they are.
                        if (requiredFields.any { it == null }) {
                            setState { copy(isLoading = false) }
                            return@execute
                        }

                        // The non-null assertions below rely on the null check just above.
                        setEffect {
                            PaymentContract.Effect.ToGooglePay(
                                amount = googlePayData.amount!!,
                                currency = googlePayData.currencyCode!!,
                                countryCode = googlePayData.countryCode!!,
                                gateway = googlePayData.gateway!!,
                                gatewayMerchantId = googlePayData.gatewayMerchantID!!,
                                merchantId = googlePayData.merchantId!!,
                                merchantName = googlePayData.merchantName!!,
                                intentId = intentId,
                                allowedCardNetworks = googlePayData.allowedCardNetworks,
                                allowedCardAuthMethods = googlePayData.allowedCardAuthMethods,
                            )
                        }
                        // isLoading is left true here
                    }

                    else -> {
                        // A native-pay state whose data is not Google Pay just ends the loading.
                        setState { copy(isLoading = false) }
                    }
                }
            } else {
                setState { copy(isLoading = false) }
            }
        }
    }

    /**
     * The IntentDetails from Google Pay is passed straight to the screen, with no refetch.
     */
    fun onGooglePaySuccess(result: IntentDetails) {
        setEffect { PaymentContract.Effect.SetResult(result) }
    }

    /**
     * After a failure, the current intent state is fetched again, and that data is returned to the
     * screen through SetResult.
     */
    fun onGooglePayFailed() {
        getIntentStatus()
    }

    /**
     * Used both for status URLs and for Google Pay failure. It stores the fetched data and clears
     * isLoading before it emits anything.
     */
    internal fun getIntentStatus() {
        execute {
            val intentId = currentState.intentId
            // Without an intentId, neither loading nor the result changes.
            if (intentId.isNullOrEmpty()) return@execute
            setState { copy(isLoading = true) }
            val intentResponse = paymentModule.payment.getPaymentInformation(intentId)
            val paymentInfo = intentResponse.data
            setState {
                copy(
                    paymentData = paymentInfo,
                    isLoading = false,
                )
            }
            // When the response has no data, paymentData becomes null and no SetResult is emitted,
            // so the screen stays open.
            paymentInfo?.let {
                setEffect { PaymentContract.Effect.SetResult(it.toIntentDetails()) }
            }
        }
    }
}
