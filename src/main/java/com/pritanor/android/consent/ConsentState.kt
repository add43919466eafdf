/*
 * Holds mutable consent settings: maxAttempts and delayMillis start from SMTOptInUtility defaults,
 * and every flag starts false except enabled.
 */
package com.pritanor.android.consent

import com.pritanor.android.optin.SMTOptInUtility

internal class ConsentState {
    var maxAttempts = SMTOptInUtility.defaultMaxAttempts()
    var optedIn: Boolean = false
    var optOutRequested: Boolean = false
    var consentGiven: Boolean = false
    var title: String = ""
    var message: String = ""
    var enabled: Boolean = true
    var delayMillis: Int = SMTOptInUtility.defaultDelayMillis()
}
