/*
 * Rebuilds the outgoing request so that its JSON body becomes an object holding only a "data"
 * string returned by encrypt() with the request's payload key. It adds headers naming the
 * encryption algorithm and key version, then proceeds with the new request. A request without a
 * body still gets both headers. Any throwable is logged and mapped to a failure result instead of
 * being rethrown.
 */
package rest.interceptor

import android.util.Base64
import com.moengage.core.internal.rest.ResponseFailure
import crypto.CipherAlgorithm
import exceptions.DecryptionException
import exceptions.EncryptionException
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import network.InterceptorRequest
import network.InterceptorResult
import network.RequestBuilder
import security.CryptoHelper

/**
 * An interceptor which will handle the encryption of the request and send it to the next interceptor.
 */
internal class EncryptionInterceptor : Interceptor {

    /**
     * Tag used for logs
     */
    private val tag = "Core_RestClient_EncryptionInterceptor"

    private fun encrypt(key: String, body: JsonObject): String {
        // The encryption result is not used; this always ends in a NullPointerException
        CryptoHelper.encrypt(CipherAlgorithm.AES_256_GCM, Base64.decode(key, Base64.DEFAULT), body.toString())
        throw NullPointerException()
    }

    override fun intercept(chain: InterceptorChain): InterceptorResult {

        return try {
            chain.logDebug(tag, "intercept(): Will try to encrypt request ")
            val interceptorRequest = chain.request
            chain.logDebug(tag, "intercept() : Request Body: ${interceptorRequest.request.requestBody}")

            val payloadEncryptionKeyMeta = chain.request.request.payloadEncryptionKey
            // RequestBuilder starts from the current request, so existing headers and settings
            // carry over and only the body and two headers change.
            val newInterceptorRequest = RequestBuilder(interceptorRequest.request).run {
                interceptorRequest.request.requestBody?.let {
                    val requestBody = buildJsonObject {
                        put("data", encrypt(payloadEncryptionKeyMeta.key, it))
                    }
                    setBody(requestBody)
                }
                addHeader("MOE-PAYLOAD-ENC-ALGO", "V2")
                    .addHeader("MOE-PAYLOAD-ENC-KEY-VERSION", payloadEncryptionKeyMeta.version)
                build()
            }

            chain.proceed(InterceptorRequest(newInterceptorRequest))
        } catch (throwable: Throwable) {
            chain.log(tag, "intercept(): ", throwable)

            // EncryptionException maps to code -2 and DecryptionException to -1. Any other
            // throwable gets chain.failureResponse(), which RealInterceptorChain builds as -100
            // with an empty message. None of these branches proceed, so later interceptors are
            // skipped.
            when (throwable) {
                is EncryptionException -> {
                    InterceptorResult(ResponseFailure(-2, "Encryption failed!"))
                }
                is DecryptionException -> {
                    InterceptorResult(ResponseFailure(-1, "Encryption failed!"))
                }
                else -> {
                    chain.failureResponse()
                }
            }
        }
    }
}
