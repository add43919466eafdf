/*
 * Drives a web view that shows a bank-account page for one intent. An Init event stores the
 * intentId and builds the page URL once. Later URL-change events read a status from the new URL,
 * map it to a BankAccountStatus, store it and emit a SetResult effect. Status handling needs a
 * stored intentId, so URL changes that arrive before Init do nothing.
 */
package com.peldalio.sdk.android.bank

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.peldalio.sdk.android.base.BaseViewModel
import com.peldalio.sdk.android.model.embed.EmbedStyle
import com.peldalio.sdk.android.model.embed.getEmbedString
import com.peldalio.sdk.android.utils.EnvironmentConstants
import com.peldalio.sdk.android.utils.extensions.extractMhDataStatus
import com.peldalio.shared.di.PaymentInformationModule
import com.peldalio.shared.localization.LocalizationManager
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.http.URLBuilder
import kotlinx.coroutines.launch

@Instrumented
class BankAccountActivityViewModel(private val paymentModule: PaymentInformationModule) :
    BaseViewModel<BankAccountContract.State, BankAccountContract.Event, BankAccountContract.Effect>() {


    /**
     * Runs in viewModelScope and does nothing while intentId is null or empty. Any status string
     * that BankAccountStatus.from cannot map becomes PENDING_APPROVAL. The effect is emitted only
     * after the state holds the same value.
     */
    private fun getBankAccountStatus(status: String) =
        viewModelScope.launch {
            if (!currentState.intentId.isNullOrEmpty()) {
                setState { copy(isLoading = true) }
                val res = BankAccountStatus.from(status) ?: BankAccountStatus.PENDING_APPROVAL
                setState {
                    copy(
                        bankAccountStatus = res,
                        isLoading = false
                    )
                }
                setEffect { BankAccountContract.Effect.SetResult(res) }
            }
        }

    private fun handleOnWebViewUrlChanged(url: String?) {
        // A null URL is ignored.
        url?.let {
            val uri = Uri.parse(it)
            // The plain status parameter counts only when it is non-empty and the URL contains
            // embed.peldalio. Otherwise extractMhDataStatus supplies it.
            val status = uri.getQueryParameter("status").takeIf { status ->
                !status.isNullOrEmpty() && url.contains("embed.peldalio")
            } ?: uri.extractMhDataStatus()

            // If neither the query parameter nor extractMhDataStatus yields a non-empty status,
            // the URL change has no effect.
            if (!status.isNullOrEmpty()) {
                getBankAccountStatus(status)
            }
        }
    }

    /**
     * Runs only once, because the isInitialized guard makes repeated Init events no-ops. On the
     * first call, a null or empty intentId throws IllegalArgumentException. handleEvents passes no
     * embedStyle, so it stays null and no style parameter is added.
     */
    private fun init(intentId: String?, embedStyle: EmbedStyle? = null) {
        if (currentState.isInitialized) return
        require(!intentId.isNullOrEmpty()) { "intentId cannot be null or empty" }
        setState { copy(isInitialized = true, intentId = intentId, embedStyle = embedStyle) }
        // Called after the intentId and embedStyle are stored, because the URL is built from
        // currentState.
        loadWebViewContent()
    }

    private fun loadWebViewContent() {
        // For example, intentId "abc" gives the environment's embedUrl followed by
        // "bankaccount/abc". The query parameters are appended after that.
        val baseUrl =
            "${EnvironmentConstants.ENVIRONMENT.embedUrl}bankaccount/${currentState.intentId}"
        val builder = URLBuilder(baseUrl)
        // Uses the lowercased name of the current locale, so the page follows the app's
        // localization setting.
        val language = LocalizationManager.locale.name.lowercase()
        builder.parameters.append("lang", language)
        builder.parameters.append("sdk", "true")
        builder.parameters.append("agent", "android")
        currentState.embedStyle?.let { style -> builder.parameters.append("style", style.getEmbedString()) }
        // Publishes the finished URL and clears the loading flag in one state update.
        setState { copy(isLoading = false, webViewUrl = builder.buildString()) }
    }

    override fun setInitialState(): BankAccountContract.State {
        return BankAccountContract.State()
    }

    override fun handleEvents(event: BankAccountContract.Event) {
        // Each event type maps to exactly one handler. Init forwards only its intentId.
        when (event) {
            is BankAccountContract.Event.Init -> init(
                intentId = event.intentId
            )

            is BankAccountContract.Event.OnWebViewUrlChanged -> handleOnWebViewUrlChanged(
                event.url
            )
        }
    }
}
