/*
 * Flattens nested nullable CardDetails data into a CardIntentResult with id, status and brand
 * settings.
 */
@file:JvmName("CardIntentResultKt")

package com.peldalio.shared.datasource.network.model.card

import com.peldalio.shared.datasource.network.model.toModel

/**
 * When data is null, all three fields become null; brand settings also receive the intent's header
 * and sidebar flags.
 */
internal fun CardDetails.toCardIntentResult() = CardIntentResult(
    id = data?.cardIntent?.id,
    status = data?.actionData?.status,
    brandSettings = data?.brandSettings?.toModel(
        data.cardIntent?.hideHeader,
        data.cardIntent?.hideAmountSidebar,
    ),
)
