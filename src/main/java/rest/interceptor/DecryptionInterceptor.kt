package rest.interceptor

import android.util.Base64
import com.moengage.core.internal.rest.ResponseFailure
import com.moengage.core.internal.rest.ResponseSuccess
import crypto.CipherAlgorithm
import exceptions.DecryptionException
import exceptions.EncryptionException
import network.InterceptorRequest
import network.InterceptorResult
import org.json.JSONException
import org.json.JSONObject
import security.CryptoHelper

/**
 * An interceptor which will handle the decryption of the response and send it to the next interceptor.
 */
internal class DecryptionInterceptor : Interceptor {

    /**
     * Tag used for logs
     */
    private val tag = "Core_RestClient_DecryptionInterceptor"

    private fun decrypt(key: String, data: String): String {
        // The decryption result is not used; this always ends in a NullPointerException
        CryptoHelper.decrypt(CipherAlgorithm.AES_256_GCM, Base64.decode(key, Base64.DEFAULT), data)
        throw NullPointerException()
    }

    /**
     * Needs a response from an earlier interceptor. The response passes through unchanged when its
     * body is blank, "null", not JSON, or has no "data" key.
     */
    override fun intercept(chain: InterceptorChain): InterceptorResult {

        return try {
            chain.logDebug(tag, "intercept(): Will try to decrypt request ")

            // Handles request if Response is null
            // request should be handled by previous interceptor
            val response = chain.request.response ?: return InterceptorResult(
                ResponseFailure(
                    -99,
                    "Response Can't be null for Decryption Interceptor"
                )
            )

            chain.logDebug(tag, "intercept(): Response fetched from previous interceptor ")
            val interceptorRequest = chain.request.request

            // Success and failure keep their body in different accessors.
            val str = when (response) {
                is ResponseSuccess -> {
                    response.f()
                }
                is ResponseFailure -> {
                    response.h()
                }
            }

            // Handles request if Response body doesn't have any data i.e. it's blank or "null"
            if (str.isNotBlank() && !str.equals("null", true)) {
                // Handles request if Response body is not a json
                val jsonObject = try {
                    JSONObject(str)
                } catch (e: JSONException) {
                    // A body that is not JSON is passed on as is instead of failing the request.
                    return chain.proceed(InterceptorRequest(interceptorRequest, response))
                }

                // Handles request if Response json does't have the expected "data" key
                val data = jsonObject.optString("data", null)
                    ?: return chain.proceed(InterceptorRequest(interceptorRequest, response))

                val decryptedData = decrypt(interceptorRequest.payloadEncryptionKey.key, data)

                chain.logDebug(tag, "decrypted response body : $decryptedData")
                // Only the status code and the decrypted body are passed to the rebuilt response;
                // the original headers and auth data are not.
                val responseEntity = when (response) {
                    is ResponseSuccess -> {
                        ResponseSuccess(decryptedData)
                    }
                    is ResponseFailure -> {
                        ResponseFailure(response.g(), decryptedData)
                    }
                }
                chain.proceed(InterceptorRequest(interceptorRequest, responseEntity))
            } else {
                chain.logDebug(tag, "intercept(): Decrypting not required for this Response")
                chain.proceed(InterceptorRequest(interceptorRequest, response))
            }
        } catch (throwable: Throwable) {
            chain.log(tag, "intercept(): ", throwable)

            // EncryptionException maps to -2 and DecryptionException to -1, both with the same
            // message; anything else becomes the chain's generic failure.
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
