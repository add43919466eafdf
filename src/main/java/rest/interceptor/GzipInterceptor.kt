/*
 * Adds gzip headers to a copy of the request and passes it on.
 */
package rest.interceptor

import network.InterceptorRequest
import network.InterceptorResult
import network.RequestBuilder

/**
 * An interceptor to add the gzip headers to the Request
 */
internal class GzipInterceptor : Interceptor {

    /**
     * Tag used for logs
     */
    private val tag = "Core_RestClient_GzipInterceptor"

    override fun intercept(chain: InterceptorChain): InterceptorResult {
        chain.logDebug(tag, "intercept(): Adding Gzip Headers to the Request")

        val newInterceptorRequest = RequestBuilder(chain.request.request).run {
            // Always asks the server for a gzip response, which ServerCallInterceptor unpacks by
            // the response's Content-Encoding.
            addHeader("Accept-Encoding", "gzip")
            // ServerCallInterceptor gzips the body only when this exact header value is present.
            if (chain.sdkInstance.remoteConfig.networkConfig.isGzipEnabled) {
                addHeader("Content-Encoding", "gzip")
            }
            build()
        }

        return chain.proceed(InterceptorRequest(newInterceptorRequest))
    }
}
