/*
 * Maps a domain CardState to a CardStatus. Error keeps its message list, Failed and Success wrap a
 * converted CardResult, and every other state becomes Unknown.
 */
package com.peldalio.sdk.android.card

import com.peldalio.shared.domain.model.CardState

internal fun CardState.toCardStatus(): CardStatus = when (this) {
    is CardState.Error -> CardStatus.Error(errors)
    is CardState.Failed -> CardStatus.Failed(this.cardResult.toCardResult())
    is CardState.Success -> CardStatus.Success(this.cardResult.toCardResult())
    else -> CardStatus.Unknown
}
