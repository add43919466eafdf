/*
 * Network failures of vault card collection, reported under ErrorType.NETWORK. Each one is a
 * singleton that carries a localized message.
 */
package com.peldalio.shared.securevault.exceptions

import com.peldalio.shared.errorhandling.ErrorType
import com.peldalio.shared.errorhandling.MHThrowable
import com.peldalio.shared.localization.LocalizationManager
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
sealed class VaultCollectNetworkError(
    message: String
) : MHThrowable(
        message = message,
        type = ErrorType.NETWORK
    ) {
    /**
     * The message is read from LocalizationManager.strings once, when the object is first used, so
     * a later language change does not update it.
     */
    object TokenizationError : VaultCollectNetworkError(
        message = LocalizationManager.strings.tokenizing_card_error
    )

    object MissingPublicKey :
        VaultCollectNetworkError(
            message =
            LocalizationManager.strings
                .required_public_api_key_generate_token
        )
}
