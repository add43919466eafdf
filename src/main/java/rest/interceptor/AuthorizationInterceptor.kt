/*
 * Ends the chain with a built failure instead of calling chain.proceed, so no later interceptor,
 * including the server call, runs for the request. The failure uses code 1001, a fixed message,
 * matching auth error-code and error-message headers, and empty JWT auth data.
 */
package rest.interceptor

import auth.AuthenticationHandler
import com.moengage.core.internal.rest.NetworkAuthenticationData
import com.moengage.core.internal.rest.ResponseFailure
import network.InterceptorResult

/**
 * An interceptor to handle authorization for the request.
 */
internal class AuthorizationInterceptor constructor(private val authenticationHandler: AuthenticationHandler) :
    Interceptor {

    /**
     * Tag used for logs
     */
    private val tag = "Core_RestClient_AuthorizationInterceptor"

    override fun intercept(chain: InterceptorChain): InterceptorResult {

        chain.logDebug(tag, "intercept(): Will try to authorize request ")

        authenticationHandler.getCurrentToken()

        chain.log(tag, "intercept(): Inactive/Expired token, can't authorize request")
        // This result goes back to whoever called proceed and is not attached to any request, so
        // interceptors that read chain.request.response never see it.
        return InterceptorResult(
            response = ResponseFailure(
                "1001".toInt(),
                "Token empty or inactive, can't authorize request",
                mapOf(
                    "MOENGAGE-AUTH-ERROR-CODE" to listOf("1001"),
                    "MOENGAGE-AUTH-ERROR-MESSAGE" to listOf("Token empty or inactive, can't authorize request")
                ),
                NetworkAuthenticationData.Jwt("", "")
            )
        )
    }
}
