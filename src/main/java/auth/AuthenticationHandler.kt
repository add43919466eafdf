/*
 * Keeps per-instance authentication state for the SDK: a cached token reference and a count of how
 * many times a cached token was invalidated. Handlers are kept in a companion cache keyed by the
 * instance id, and removeInstance drops a handler from that cache. When the SDK status changes and
 * authorization is enabled in remote config, validateDevice registers the handler as an
 * app-background listener, and each background callback resets the counter. A user change clears
 * the cached token and also resets the counter. Network auth failures arrive through
 * onAuthenticationFailure, while notifyFailure passes an error response to AuthenticationUtils to
 * build a failure object.
 */
package auth

import android.content.Context
import cache.InstanceCache
import com.moengage.core.internal.model.SdkStatus
import com.moengage.core.internal.rest.NetworkAuthenticationData
import core.CoreInternalHelper
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import lifecycle.AppBackgroundListener
import model.SdkInstance
import network.AuthErrorResponse

class AuthenticationHandler(private val sdkInstance: SdkInstance) : AppBackgroundListener {

    private val tag = "Core_AuthenticationHandler"

    /**
     * Number of times onAuthenticationFailure reported an invalidated token; it starts again from
     * zero on a user change and on each background callback.
     */
    private val invalidationCount = AtomicInteger()

    /**
     * Holds the cached token, or null when none is cached, for example right after onUserChange.
     */
    private var currentToken = AtomicReference<AuthToken>()

    companion object {
        private val instanceCache = InstanceCache<AuthenticationHandler>()

        // Looks up the handler by the instance's id and supplies a creator that builds a new
        // handler for this instance when the cache needs one.
        fun getInstance(sdkInstance: SdkInstance): AuthenticationHandler = instanceCache.getOrCreate(
            sdkInstance.instanceMeta.instanceId,
            creator = { AuthenticationHandler(sdkInstance) }
        )

        fun removeInstance(instanceId: String) {
            instanceCache.remove(instanceId)
        }
    }

    fun onSdkStatusChanged(sdkStatus: SdkStatus) {
        // The status check and the remote authorization flag must both hold before the device is
        // validated; otherwise only a log line is written.
        if (sdkStatus.a() && sdkInstance.remoteConfig.networkConfig.authorizationConfig.isEnabled) {
            sdkInstance.logger.log(4, message = { "$tag onSdkStateChanged(): Will validate device if needed" })
            validateDevice()
        } else {
            sdkInstance.logger.log(2, message = { "$tag onSdkStateChanged(): checks failed, cannot process further" })
        }
    }

    fun onUserChange() {
        try {
            val isAuthEnabled = sdkInstance.remoteConfig.networkConfig.authorizationConfig.isEnabled
            if (!isAuthEnabled) {
                sdkInstance.logger.log(message = { "$tag onUserChange(): Authorization is not enabled" })
                return
            }
            sdkInstance.logger.log(message = { "$tag onUserChange(): Removing the cached token" })
            // A token cached for the previous user must not carry over to the new one, so both the
            // token and the invalidation count start over.
            currentToken.set(null)
            resetInvalidationCount()
        } catch (t: Throwable) {
            sdkInstance.logger.log(
                1,
                throwable = t,
                message = { "$tag onUserChange(): " }
            )
        }
    }

    fun resetInvalidationCount() {
        invalidationCount.set(0)
    }

    /**
     * Runs on each move to the background, so the invalidation count starts again from zero for
     * the next foreground period.
     */
    override fun onAppBackground(context: Context) {
        try {
            resetInvalidationCount()
        } catch (t: Throwable) {
            sdkInstance.logger.log(
                1,
                throwable = t,
                message = { "$tag onAppBackground() : " }
            )
        }
    }

    fun getCurrentToken(): AuthToken? = currentToken.get()

    fun validateDevice() {
        val authConfig = sdkInstance.remoteConfig.networkConfig.authorizationConfig
        if (!authConfig.isEnabled) {
            sdkInstance.logger.log(
                2,
                message = { "$tag initialiseListeners(): Authorization is not enabled" }
            )
            return
        }
        // Registration happens only when authorization is enabled, so the background reset of the
        // counter is wired up only in that case.
        CoreInternalHelper.addAppBackgroundListener(this)
    }

    fun notifyFailure(response: AuthErrorResponse) {
        try {
            // Any exception thrown while building the failure is caught and logged here instead of
            // reaching the caller.
            AuthenticationUtils.createAuthFailure(
                error = response, sdkInstance = sdkInstance
            )
        } catch (t: Throwable) {
            sdkInstance.logger.log(
                1,
                throwable = t,
                message = { "$tag notifyOnFailure() : " }
            )
        }
    }

    /**
     *
     *Receives the authentication failure case.
     * Figures out the type of auth data, then tries to invalidate the
     * cached token that matches it.
     *
     */
    fun onAuthenticationFailure(data: NetworkAuthenticationData) {
        sdkInstance.logger
            .log(message = { "$tag onAuthenticationFailure() : data: $data" })
        // The when lists each data type handled here, with Jwt as the single branch, and its
        // result decides whether the counter moves.
        val hasInvalidated = when (data) {
            is NetworkAuthenticationData.Jwt -> invalidateToken(data)
        }
        sdkInstance.logger
            .log(message = { "$tag onAuthenticationFailure() : hasInvalidated: $hasInvalidated" })
        // how many times have we invalidated the cached token ?
        if (hasInvalidated) invalidationCount.incrementAndGet()
    }

    private fun invalidateToken(jwt: NetworkAuthenticationData.Jwt): Boolean {
        sdkInstance.logger
            .log(message = { "$tag invalidateToken() : $jwt" })
        val currentToken = getCurrentToken()
        sdkInstance.logger
            .log(message = { "$tag invalidateToken() : Current Token: $currentToken" })
        // a missing identifier cannot be matched against the cached token, so nothing is invalidated
        if (jwt.f() == null) return false
        sdkInstance.logger
            .log(message = { "$tag invalidateToken(): Token/UserIdentifier mismatch, not invalidating the token" })
        return false
    }
}
