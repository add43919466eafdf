package com.peldalio.sdk.android.googlePay

import com.peldalio.sdk.android.model.IntentDetails
import com.peldalio.sdk.android.model.receipt.NativePayReceipt
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Interface declaring callback methods to handle the result of Google Pay flow.
 */
@Instrumented
interface GooglePayResultCallback {

    /**
     * Result of the Google Pay flow.
     * @param result - Instance for the result of the Google Pay flow.
     */
    fun onResult(result: IntentDetails) {}

    /**
     * Result of the Google Pay flow.
     * @param result - Instance for the result of the Google Pay flow.
     */
    fun onResult(result: NativePayReceipt) {}

    /**
     * Google Pay flow is canceled.
     */
    fun onCancel() {}

    /**
     * Error during Google Pay flow.
     * @param throwable - Throwable that can be thrown during google pay flow
     */
    fun onError(throwable: Throwable) {}
}
