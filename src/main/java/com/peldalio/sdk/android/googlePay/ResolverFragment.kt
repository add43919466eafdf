package com.peldalio.sdk.android.googlePay

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.wallet.PaymentData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.launch

/**
 * A retained Fragment which launches the resolution of a [ResolvableApiException] for Google Pay
 * and reports the outcome to a [GooglePayCallback].
 */
@Instrumented
internal class ResolverFragment(

) : Fragment()
{
    private var callback: GooglePayCallback? = null

    /**
     * Retention keeps this instance, with its callback and registered launcher, across
     * configuration changes.
     */
    init {
        // sets fragment to be retained across configuration changes
        retainInstance = true
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onStop() {
        super.onStop()
    }

    fun resolvePayment(
        resolvableApiException: ResolvableApiException,
        callback: GooglePayCallback
    ) {
        // Results are reported to the most recently passed callback; a later call replaces it.
        this.callback = callback
        lifecycleScope.launch {
            // Waits until the fragment is at least CREATED before launching, since launching from
            // an uncreated fragment is not allowed.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                resolveGooglePayLauncher.launch(
                    IntentSenderRequest.Builder(resolvableApiException.resolution).build()
                )
            }
        }
    }

    /**
     * Registration happens in a property initializer so it runs at construction, before the
     * fragment is created, as registerForActivityResult requires. Result codes other than OK and
     * CANCELED invoke no callback.
     */
    internal val resolveGooglePayLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(
            // Launch the Google Pay sheet to collect a payment from a user
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            when (result.resultCode) {
                // If the resultCode is Activity.RESULT_OK, then the user approved the payment and the
                // payment data is read from the result intent
                RESULT_OK ->
                    runCatching {
                        // A missing intent or missing PaymentData invokes no callback at all.
                        result.data?.let { data ->
                            val paymentData = PaymentData.getFromIntent(data)
                            paymentData?.toJson()?.let {
                                callback?.onResult(it)
                            }
                        }
                    }.apply {
                        // Exceptions from parsing or from onResult itself are reported through
                        // onError.
                        this.exceptionOrNull()?.let { callback?.onError(it) }
                    }
                // If the resultCode is Activity.RESULT_CANCELED, then the user canceled the operation without making a selection
                RESULT_CANCELED -> callback?.onCancel()
            }
        }

}
