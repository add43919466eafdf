/*
 * Runs an ordered list of interceptors. Each chain object holds one index, and proceed() calls the
 * interceptor at that index with a new chain for the next index, carrying the request forward. The
 * chain also provides logging gated by the request's shouldLogRequest flag and a shared failure
 * result.
 */
package rest.interceptor

import com.moengage.core.internal.rest.ResponseFailure
import model.SdkInstance
import network.InterceptorRequest
import network.InterceptorResult

internal class RealInterceptorChain constructor(
    private val index: Int = 0,
    private val interceptors: List<Interceptor>,
    override val request: InterceptorRequest,
    override val sdkInstance: SdkInstance
) : InterceptorChain {

    private fun requestLogMessage(tag: String, chain: RealInterceptorChain, log: String): String {
        return "$tag ${chain.request.request.uri.encodedPath} " +
            "${chain.request.request.requestType} $log"
    }

    private fun requestErrorMessage(tag: String, chain: RealInterceptorChain, log: String): String {
        return "$tag ${chain.request.request.uri.encodedPath} " +
            "${chain.request.request.requestType} $log"
    }

    override fun log(tag: String, log: String, throwable: Throwable?) {
        if (request.request.shouldLogRequest) {
            // Level 1 is used for errors with an optional throwable, and level 4 for debug. The
            // message, prefixed with tag, URI path and request type, is built only when logged.
            sdkInstance.logger.log(1, throwable) {
                requestErrorMessage(tag, this, log)
            }
        }
    }

    override fun failureResponse() =
        InterceptorResult(ResponseFailure(-100, ""))

    override fun proceed(request: InterceptorRequest): InterceptorResult {
        // Past the last interceptor, the chain returns the request's response, or a -100 failure
        // if there is none. For example, with 3 interceptors, index 0 runs interceptor 0 with a
        // chain at 1, and so on, until the chain at 3 returns.
        return if (index >= interceptors.size) {
            InterceptorResult(request.response ?: ResponseFailure(-100, ""))
        } else {
            interceptors[index].intercept(nextChain(index + 1, request))
        }
    }

    override fun logDebug(tag: String, log: String) {
        if (request.request.shouldLogRequest) {
            sdkInstance.logger.log(4) {
                requestLogMessage(tag, this, log)
            }
        }
    }

    fun nextChain(index: Int, interceptorRequest: InterceptorRequest) = RealInterceptorChain(
        index, interceptors, interceptorRequest, sdkInstance
    )
}
