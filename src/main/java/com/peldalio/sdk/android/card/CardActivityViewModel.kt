/*
 * Drives the card payment screen: an Init event stores the intent id and embed style and builds
 * the web view URL, and later web view URL changes that carry a status trigger a fetch of card
 * information for that intent. Results go back through state for the UI and through a SetResult
 * effect for the caller. Init must come first, because the fetch returns early when no intent id
 * is stored.
 */
package com.peldalio.sdk.android.card

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.peldalio.sdk.android.base.BaseViewModel
import com.peldalio.sdk.android.model.embed.EmbedStyle
import com.peldalio.sdk.android.model.embed.getEmbedString
import com.peldalio.sdk.android.utils.EnvironmentConstants
import com.peldalio.sdk.android.utils.extensions.extractMhDataStatus
import com.peldalio.shared.di.PaymentInformationModule
import com.peldalio.shared.localization.LocalizationManager
import com.peldalio.shared.util.Type
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.http.URLBuilder
import kotlinx.coroutines.launch

@Instrumented
class CardActivityViewModel(
    private val paymentModule: PaymentInformationModule,
) : BaseViewModel<CardContract.State, CardContract.Event, CardContract.Effect>() {
    override fun setInitialState() = CardContract.State()
    /**
     * Sends each event to its handler; the Unit return only satisfies the Any return type.
     */
    override fun handleEvents(event: CardContract.Event): Any {
        when (event) {
            is CardContract.Event.Init -> init(
                intentId = event.intentId,
                embedStyle = event.embedStyle,
            )

            is CardContract.Event.OnWebViewUrlChanged -> handleOnWebViewUrlChanged(event.url)
        }
        return Unit
    }

    /**
     * Runs in viewModelScope, so the work is tied to the view model's lifetime; isLoading stays
     * set while getCardInformation runs, then the mapped status is stored and emitted.
     */
    private fun getIntentStatus() =
        viewModelScope.launch {
            // Guards the !! below: without an intent id stored by Init, nothing is fetched.
            if (currentState.intentId.isNullOrEmpty()) return@launch
            setState { copy(isLoading = true) }
            val paymentInformation =
                paymentModule.payment
                    .getCardInformation(
                        currentState.intentId!!,
                    )
            val cardStatus = paymentInformation.toCardStatus()
            setState {
                copy(
                    cardData = cardStatus,
                    isLoading = false,
                )
            }
            setEffect { CardContract.Effect.SetResult(cardStatus) }
        }

    private fun handleOnWebViewUrlChanged(url: String?) {
        if (url != null) {
            val uri = Uri.parse(url)
            // The status value only decides whether to fetch again; its content is not passed on.
            var status = uri.getQueryParameter("status")
            // Outside the embed page the status comes from the mh data carried in the URL
            if (status.isNullOrEmpty() || !url.contains("embed.peldalio", ignoreCase = false)) {
                status = uri.extractMhDataStatus()
            }
            // For example, a URL on the embed page with status=done skips the fallback and
            // triggers a fetch; a URL with neither a status parameter nor an mh data status stops
            // here.
            if (status.isNullOrEmpty()) return
            getIntentStatus()
        }
    }

    private fun init(
        intentId: String?,
        embedStyle: EmbedStyle?,
    ) {
        // Repeated Init events are ignored, so the check and the URL build run once.
        if (currentState.isInitialized) return
        // Throws IllegalArgumentException for a null or empty id, before any state change.
        require(!intentId.isNullOrEmpty()) { "intentId cannot be null or empty" }
        setState {
            copy(
                intentId = intentId,
                embedStyle = embedStyle,
                isInitialized = true,
            )
        }
        // Runs after the state update because it reads intentId and embedStyle back from
        // currentState.
        loadWebViewContent()
    }

    private fun loadWebViewContent() {
        // The path is the embed base URL, then the card type segment, then the intent id; query
        // parameters follow.
        val peldaLioEmbedUrlBuilder =
            URLBuilder("${EnvironmentConstants.ENVIRONMENT.embedUrl}${Type.CARDS.type}/${currentState.intentId}")
        // A locale name such as EN becomes lang=en.
        val language = LocalizationManager.locale.name.lowercase()
        peldaLioEmbedUrlBuilder.parameters.append("lang", language)
        peldaLioEmbedUrlBuilder.parameters.append("sdk", "true")
        peldaLioEmbedUrlBuilder.parameters.append("agent", "android")
        val embedStyle = currentState.embedStyle
        // The style parameter is added only when an embed style was supplied.
        embedStyle?.let {
            peldaLioEmbedUrlBuilder.parameters.append("style", embedStyle.getEmbedString())
        }
        setState {
            copy(
                webViewUrl =
                    peldaLioEmbedUrlBuilder
                        .build()
                        .toString(),
            )
        }
    }
}
