/*
 * Posts card details to the vault endpoint through the injected BaseService and returns the
 * response as VaultData. The isTempToken flag decides whether the body holds the full card fields
 * or only the card number.
 */
package com.peldalio.shared.datasource.network.services

import com.peldalio.shared.datasource.network.base.BaseService
import com.peldalio.shared.datasource.network.model.vault.CardFields
import com.peldalio.shared.datasource.network.model.vault.TempCardTokenRequest
import com.peldalio.shared.datasource.network.model.vault.VaultData
import com.peldalio.shared.datasource.services.VaultService
import com.peldalio.shared.util.Type

class VaultServiceImpl(private val vaultService: BaseService) : VaultService {
    override suspend fun postTokens(
        accessToken: String,
        cardDetails: CardFields,
        isTempToken: Boolean?
    ): VaultData {
        return vaultService.post {
            endpoint(Type.VAULT.resultSuffix)
            // The access token goes in under Mh-Authorization as it is, with no Bearer prefix.
            header("Mh-Authorization", accessToken)
                .apply {
                    // A temporary token only needs the card number
                    if (isTempToken == true) {
                        body(TempCardTokenRequest(cardDetails.cardNumber, isTempToken))
                    } else {
                        // A null isTempToken also lands here, so both false and null send every
                        // CardFields field.
                        body(cardDetails)
                    }
                }
        }
    }
}
