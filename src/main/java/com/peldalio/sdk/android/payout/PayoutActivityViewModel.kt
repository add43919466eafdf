/*
 * Drives the payout web view through BaseViewModel's state and effects. An Init event validates
 * and stores the launch arguments once, then builds the URL for the web view into state. Each URL
 * change reported by the web view is checked for a status. When a status is found, the payout is
 * fetched, and non-null data is emitted as a SetResult effect. URL changes do nothing useful
 * before Init, because the fetch needs a stored intentId.
 */
package com.peldalio.sdk.android.payout

import android.net.Uri

import com.peldalio.sdk.android.base.BaseViewModel
import com.peldalio.sdk.android.model.embed.EmbedStyle
import com.peldalio.sdk.android.model.embed.getEmbedString
import com.peldalio.sdk.android.utils.EnvironmentConstants
import com.peldalio.sdk.android.utils.extensions.extractMhDataStatus
import com.peldalio.shared.di.PaymentInformationModule
import com.peldalio.shared.localization.LocalizationManager
import com.peldalio.shared.util.Type
import io.ktor.http.URLBuilder

class PayoutActivityViewModel(private val paymentModule: PaymentInformationModule) :
    BaseViewModel<PayoutContract.State, PayoutContract.Event, PayoutContract.Effect>() {

    override fun setInitialState() = PayoutContract.State()

    /**
     * In URL-rendering mode the intentId may be null, so the early return below skips the fetch
     * entirely.
     */
    private fun getIntentStatus() {
        execute {
            if (currentState.intentId.isNullOrEmpty()) {
                return@execute
            }

            setState { copy(isLoading = true) }
            val result = paymentModule.payment.getPayoutInformation(
                payoutId = currentState.intentId!!,
            )
            // Loading is cleared and payoutData is overwritten even when the fetch returns no
            // data. Only non-null data produces the effect.
            setState { copy(payoutData = result.data, isLoading = false) }

            result.data?.let { data ->
                setEffect {
                    PayoutContract.Effect.SetResult(data)
                }
            }
        }
    }

    override fun handleEvents(event: PayoutContract.Event) {
        when (event) {
            is PayoutContract.Event.OnWebViewUrlChanged -> {
                handleOnWebViewUrlChanged(event.url)
            }

            is PayoutContract.Event.Init -> {
                init(event.intentId, event.url, event.isUrlRendering, event.embedStyle)
            }
        }
    }

    private fun handleOnWebViewUrlChanged(url: String?) {
        url?.let {
            val uri = Uri.parse(it)
            var status: String? = uri.getQueryParameter("status")
            // Fall back to the encoded data status when the plain status is missing or the page is not the embed
            if (status.isNullOrEmpty() || !it.contains("embed.peldalio")) {
                status = uri.extractMhDataStatus()
            }
            // Any non-empty status triggers a fetch, and its value is not inspected. Every
            // matching URL change therefore fetches again.
            if (status.isNullOrEmpty().not()) {
                getIntentStatus()
            }
        }
    }

    private fun init(intentId: String?, url: String?, isUrlRendering: Boolean?, embedStyle: EmbedStyle?) {
        // Later Init events are ignored once the arguments are stored, so the first set wins and
        // the URL is built only once.
        if (currentState.isInitialized) {
            return
        }

        // A null flag counts as not URL-rendering. URL mode requires a non-empty url, and any
        // other mode requires a non-empty intentId. A violation throws IllegalArgumentException.
        if (isUrlRendering == true) {
            if (url.isNullOrEmpty()) {
                throw IllegalArgumentException("url cannot be null or empty")
            }
        } else if (intentId.isNullOrEmpty()) {
            throw IllegalArgumentException("intentId cannot be null or empty")
        }

        setState {
            copy(
                intentId = intentId,
                url = url,
                isUrlRendering = isUrlRendering,
                embedStyle = embedStyle,
                isInitialized = true,
            )
        }

        loadWebViewContent()
    }

    private fun loadWebViewContent() {
        // In URL mode, an empty url falls back to the embed path. For example, intentId "abc"
        // gives embedUrl + type + "/abc".
        val url =
            when (currentState.isUrlRendering) {
                true ->
                    currentState.url?.takeIf { it.isNotEmpty() }
                        ?: (EnvironmentConstants.ENVIRONMENT.embedUrl + Type.PAYOUT.type + "/" + currentState.intentId)

                else -> EnvironmentConstants.ENVIRONMENT.embedUrl + Type.PAYOUT.type + "/" + currentState.intentId
            }

        // Mutable URL builder whose query parameters are appended below
        val embedUrlBuilder = URLBuilder(url)
        // Add common parameters
        if (currentState.isUrlRendering == null || currentState.isUrlRendering == false) {
            // The lang, agent and sdk parameters are added only outside URL mode, so a
            // caller-supplied URL keeps its own query. For example, it gains only a style
            // parameter.
            embedUrlBuilder.parameters.append("lang", LocalizationManager.locale.name.lowercase())
            embedUrlBuilder.parameters.append("agent", "android")
            embedUrlBuilder.parameters.append("sdk", "true")
        }

        currentState.embedStyle?.let {
            // The style parameter is appended in both modes whenever an embed style was passed.
            embedUrlBuilder.parameters.append("style", it.getEmbedString())
        }

        // The built URL, with its parameters encoded by URLBuilder, is only stored in state here.
        // Nothing is loaded directly.
        setState { copy(webViewUrl = embedUrlBuilder.build().toString()) }
    }
}
