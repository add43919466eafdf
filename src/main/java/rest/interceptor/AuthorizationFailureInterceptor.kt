/*
 * Reads the response that an earlier step attached to the request and reports auth outcomes to
 * AuthenticationHandler. A success resets its invalidation count. A 401 or 403 failure that
 * carries the MOENGAGE-AUTH-ERROR-CODE header sends the failure's non-null f() data to
 * onAuthenticationFailure. The request and response are never altered.
 */
package rest.interceptor

import auth.AuthenticationHandler
import com.moengage.core.internal.rest.ResponseFailure
import com.moengage.core.internal.rest.ResponseSuccess
import java.net.HttpURLConnection
import network.InterceptorResult

/**
 * An interceptor to notify [AuthenticationHandler] of auth failure responses.
 */
internal class AuthorizationFailureInterceptor constructor(private val authenticationHandler: AuthenticationHandler) :
    Interceptor {

    /**
     * Tag used for logs
     */
    private val tag = "Core_RestClient_AuthorizationFailureInterceptor"

    override fun intercept(chain: InterceptorChain): InterceptorResult {

        chain.logDebug(tag, "intercept(): Will Retry to authorize request if required ")

        // A null response goes to the else branch, so this does nothing useful unless a response
        // was already set on chain.request.
        when (val response = chain.request.response) {

            is ResponseSuccess -> {
                authenticationHandler.resetInvalidationCount()
            }
            is ResponseFailure -> {
                val authKeys = arrayOf(HttpURLConnection.HTTP_UNAUTHORIZED, HttpURLConnection.HTTP_FORBIDDEN)

                // Both checks must pass. A 401 without the header, or a 500 with it, continues
                // without notifying the handler.
                if (authKeys.contains(response.g()) &&
                    response.i().containsKey("MOENGAGE-AUTH-ERROR-CODE")
                ) {
                    chain.logDebug(tag, "intercept(): API Unauthorised response, try to authorize device")
                    response.f()?.let { data ->
                        authenticationHandler.onAuthenticationFailure(data)
                    }
                }
            }
            else -> {
                chain.logDebug(tag, "intercept(): API Unknown response")
            }
        }

        // The chain continues with the unchanged request in every branch.
        return chain.proceed(chain.request)
    }
}
