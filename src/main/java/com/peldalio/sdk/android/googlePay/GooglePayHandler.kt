/*
 * Wraps a Google Pay PaymentsClient to check whether the device can pay and to run a payment,
 * returning the payment data as JSON or an error through a GooglePayCallback. A host must call
 * bind() with its lifecycle and fragment manager; the manager is kept in a state flow that is
 * cleared when that lifecycle is destroyed. If loading payment data fails with a resolvable
 * exception, the handler waits for a bound manager, attaches a tagged ResolverFragment and hands
 * it the exception so the Google Pay UI can resolve it.
 */
package com.peldalio.sdk.android.googlePay

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull

class GooglePayHandler(context: Context) : LifeCycleBinder {

    /**
     * The tag lets getOrCreateResolverFragment find a fragment it added earlier instead of adding
     * a second one.
     */
    private val resolverFragmentTag: String = "GooglePayModel"
    private val googlePayUtils: PaymentsUtils = PaymentsUtils()
    private val paymentsClient: PaymentsClient
    /**
     * Holds null until bind() runs and again after ON_DESTROY; awaitFragmentManager suspends on
     * this flow.
     */
    private val fragmentManagerHolder = MutableStateFlow<FragmentManager?>(null)

    init {
        paymentsClient = googlePayUtils.createPaymentsClient(context)
    }

    // Waits a limited time for bind() to supply a fragment manager if none is set yet.
    private suspend fun awaitFragmentManager(): FragmentManager =
        fragmentManagerHolder.value
            ?: withTimeoutOrNull(AWAIT_FRAGMENT_MANAGER_TIMEOUT_DURATION_MS) {
                // Suspends until bind() sets a non-null manager; after 2000 ms withTimeoutOrNull
                // returns null and the exception below is thrown.
                fragmentManagerHolder.filterNotNull().first()
            } ?: throw IllegalStateException(
                "fragmentManager is null, `bind` function was never called, consider calling " +
                    "permissionsController.bind(lifecycle, fragmentManager) or BindEffect(permissionsController) in the " +
                    "composable function, " +
                    "check the documentation for more info: https://github.com/icerockdev/moko-permissions/blob/master/README.md",
            )
    private fun getOrCreateResolverFragment(
        fragmentManager: FragmentManager,
    ): ResolverFragment {
        return fragmentManager.findFragmentByTag(resolverFragmentTag) as ResolverFragment?
            ?: ResolverFragment().apply {
                // The new fragment is returned at once, while commit() schedules the add instead
                // of running it right away.
                fragmentManager.beginTransaction().add(this, resolverFragmentTag).commit()
            }
    }

    /**
     * Can throw IllegalStateException from awaitFragmentManager when no manager is bound in time;
     * makePayments catches it and reports it to the callback.
     */
    internal suspend fun resolveWithPayUI(resolvableApiException: ResolvableApiException, callback: GooglePayCallback){
        val resolverFragment = getOrCreateResolverFragment(awaitFragmentManager())
        resolverFragment.resolvePayment(resolvableApiException,callback)
    }

    override fun bind(lifecycle: Lifecycle, fragmentManager: FragmentManager) {
        // Setting the value resumes any awaitFragmentManager call that is waiting on the flow.
        fragmentManagerHolder.value = fragmentManager
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Dropping the manager on destroy keeps the handler from holding a dead host's
                // manager; the observer then removes itself, so it acts only once.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    fragmentManagerHolder.value = null
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }


    suspend fun canMakePayments(
        allowedCardNetworks: List<String>? = null,
        allowedCardAuthMethods: List<String>? = null
    ): Boolean {
        // Any exception, including a failed isReadyToPay task, becomes false instead of
        // propagating.
        return try {

            googlePayUtils.setPaymentDataRequestParams(
                currency = "",
                countryCode = "",
                gateway = "",
                gatewayMerchantId = "",
                merchantId = "",
                merchantName = "",
                allowedCardNetworks = GooglePayDefaults.getAllowedCardNetworks(allowedCardNetworks),
                allowedCardAuthMethods = GooglePayDefaults.getAllowedCardAuthMethods(allowedCardAuthMethods)
            )
            // The request is built from the parameters set just above, so the previous call has to
            // run first.
            val isReadyToPayJson = googlePayUtils.isReadyToPayRequest().toString()
            val request = IsReadyToPayRequest.fromJson(isReadyToPayJson)
            paymentsClient.isReadyToPay(request).await()
        } catch (e: Throwable) {
            false
        }
    }

    fun makePayments(
        currency: String,
        countryCode: String,
        amount: Double,
        gateway: String,
        gatewayMerchantId: String,
        merchantId: String,
        merchantName: String,
        allowedCardNetworks: List<String>? = null,
        allowedCardAuthMethods: List<String>? = null,
        callback: GooglePayCallback
    ) {
        googlePayUtils.setPaymentDataRequestParams(
            currency = currency,
            countryCode = countryCode,
            gateway = gateway,
            gatewayMerchantId = gatewayMerchantId,
            merchantId = merchantId,
            merchantName = merchantName,
            allowedCardNetworks = GooglePayDefaults.getAllowedCardNetworks(allowedCardNetworks),
            allowedCardAuthMethods = GooglePayDefaults.getAllowedCardAuthMethods(allowedCardAuthMethods)
        )

        // The amount is sent in minor units, e.g. 19.99 × 100 is 1998.9999999999998 in floating
        // point, which Math.round turns into 1999.
        val paymentDataRequestJson = googlePayUtils.getPaymentDataRequest(Math.round(amount.times(100)))
        val request = PaymentDataRequest.fromJson(paymentDataRequestJson.toString())
        val task = paymentsClient.loadPaymentData(request)
        // Only one of the failure or success listeners runs for a given task.
        task.addOnFailureListener { exception ->
            // A resolvable failure is handed to the Google Pay UI for the user to resolve.
            if (exception is ResolvableApiException) {
                // The listener is not a suspend function, so resolution runs in a GlobalScope
                // coroutine that is not tied to any lifecycle.
                GlobalScope.launch {
                    try {
                        resolveWithPayUI(exception, callback)
                    } catch (e: IllegalStateException) {
                        callback.onError(e)
                    }
                }
            }
            else
                callback.onError(exception)
        }
        task.addOnSuccessListener {
            val json = it.toJson()
            // The callback gets the PaymentData serialized back to its JSON string.
            callback.onResult(json)
        }
    }

    private companion object {
        private const val AWAIT_FRAGMENT_MANAGER_TIMEOUT_DURATION_MS = 2000L
    }
}
