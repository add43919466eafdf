/*
 * Declares a single bind step giving an implementer a Lifecycle and FragmentManager.
 */
package com.peldalio.sdk.android.googlePay

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal interface LifeCycleBinder {
    fun bind(lifecycle: Lifecycle, fragmentManager: FragmentManager)
}
