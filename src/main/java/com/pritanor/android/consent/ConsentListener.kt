/*
 * Declares the consent lifecycle callbacks, and every operation except reset needs an Android
 * Context.
 */
package com.pritanor.android.consent

import android.content.Context

internal interface ConsentListener {

    fun initialize(context: Context)

    fun grantConsent(context: Context)

    fun revokeConsent(context: Context)

    fun reset()

    fun checkConsent(context: Context)
}
