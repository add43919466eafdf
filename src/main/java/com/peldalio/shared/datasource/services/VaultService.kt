/*
 * Posts card fields with an access token and returns VaultData; isTempToken defaults to null,
 * which leaves the choice to the implementation.
 */
package com.peldalio.shared.datasource.services

import com.peldalio.shared.datasource.network.model.vault.CardFields
import com.peldalio.shared.datasource.network.model.vault.VaultData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface VaultService {
    suspend fun postTokens(
        accessToken: String,
        cardDetails: CardFields,
        isTempToken: Boolean? = null
    ): VaultData
}
