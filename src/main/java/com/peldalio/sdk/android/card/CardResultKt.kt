/*
 * Maps a network CardIntentResult to the public CardResult, copying id and status and converting
 * brand settings only when present.
 */
package com.peldalio.sdk.android.card

import com.peldalio.sdk.android.model.toBrandSettings
import com.peldalio.shared.datasource.network.model.card.CardIntentResult

internal fun CardIntentResult.toCardResult(): CardResult =
    CardResult(
        id = id,
        status = status,
        brandSettings = brandSettings?.toBrandSettings()
    )
