/*
 * Reports a Google Pay outcome: receipt string, error, or cancellation.
 */
package com.peldalio.sdk.android.googlePay

public interface GooglePayCallback {
    public fun onResult(receipt: String)
    public fun onError(throwable: Throwable)

    public fun onCancel()
}
