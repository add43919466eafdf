/*
 * Turns a decoded card response into results: intentSdkState selects an IntentStateDetails
 * variant, with nextAction choosing how a URL is rendered, while actionData.status separately
 * selects a CardState; the CardDetails overloads just delegate to data.
 */
package com.peldalio.shared.datasource.network.model.card

import com.peldalio.shared.datasource.network.model.payment.Status
import kotlinx.serialization.Serializable
import com.peldalio.shared.datasource.network.model.common.IntentState
import com.peldalio.shared.datasource.network.model.payment.IntentStateDetails
import com.peldalio.shared.datasource.network.model.payment.RenderStrategy
import com.peldalio.shared.domain.model.CardState

@Serializable
data class CardDetails(
    val data: CardData? = null,
    val status: Status? = null
)

/**
 * A null intentSdkState, or any state not listed below, yields null.
 */
internal fun CardData.getIntentStateDetails(): IntentStateDetails? {
    return when (intentSdkState) {
        IntentState.URL_TO_RENDER -> {
            // Prefers the redirect URL and falls back to iframeUrl, so url can still be null when
            // both are absent.
            val url = actionData?.redirect?.redirectUrl ?: actionData?.iframeUrl
            IntentStateDetails.UrlToRender(url, getRedirectStrategy())
        }

        IntentState.SUCCESS -> {
            IntentStateDetails.CardIntentSuccessful
        }

        IntentState.FAILED -> {
            IntentStateDetails.CardIntentFailed
        }

        IntentState.CLOSED -> {
            IntentStateDetails.Closed
        }

        IntentState.EXPIRED -> {
            IntentStateDetails.Expired
        }

        else -> null
    }
}

/**
 * Matching is exact and case-sensitive: "iframe" or a null nextAction both give NONE.
 */
internal fun CardData.getRedirectStrategy(): RenderStrategy {
    return when (nextAction) {
        "IFRAME" -> {
            RenderStrategy.IFRAME
        }

        "REDIRECT" -> {
            RenderStrategy.REDIRECT
        }

        "POPUP_IFRAME" -> {
            RenderStrategy.POPUP_IFRAME
        }

        else -> {
            RenderStrategy.NONE
        }
    }
}

internal fun CardDetails.toCardState(): CardState {
    // A null data, actionData or status falls through to Unknown, as does any other string such as
    // "PENDING".
    return when (this.data?.actionData?.status) {
        "SUCCESSFUL" -> {
            CardState.Success(this.toCardIntentResult())
        }

        "FAILED", "INLINE_FAILED" -> {
            // Both "FAILED" and "INLINE_FAILED" produce the same Failed state.
            CardState.Failed(this.toCardIntentResult())
        }

        else -> {
            CardState.Unknown
        }
    }
}

internal fun CardDetails.getIntentStateDetails(): IntentStateDetails? {
    return data?.getIntentStateDetails()
}
