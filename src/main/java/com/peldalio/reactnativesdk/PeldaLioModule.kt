package com.peldalio.reactnativesdk

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.peldalio.sdk.android.core.PeldaLioSDK
import com.peldalio.sdk.android.googlePay.GooglePayLauncher
import com.peldalio.shared.errorhandling.ErrorType
import com.peldalio.shared.errorhandling.MHThrowable
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

@Instrumented
class PeldaLioModule(reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  /**
   * JavaScript looks the module up by this name, so renaming it breaks callers on that side.
   */
  override fun getName(): String = "PeldaLioModule"

  val peldaLioSDK: PeldaLioSDK = PeldaLioSDK.getInstance(reactContext)

  private var googlePayLauncher: GooglePayLauncher? = null

  /**
   * Fetches the intent methods based on the provided parameters.
   *
   * If `intentId` is not empty, it is used directly.
   * Otherwise, the methods are looked up using the provided currency, amount, and other parameters.
   */
  @ReactMethod
  fun getMethods(
    intentId: String,
    intentType: String,
    customer: String,
    customFields: ReadableMap?,
    currency: String,
    amount: String,
    flowId: String,
    operation: String,
    promise: Promise,
  ) {
    // The block starts on the IO dispatcher at once; any exception from the SDK becomes a failed
    // Result and ends as a promise rejection.
    val resultDeferred = executeCatching {
      if (intentId.isNotEmpty()) {
        peldaLioSDK.getMethods(
          intentId,
          DataConverter.getIntentType(intentType),
        )
      } else {
        val intentCustomFields = DataConverter.getCustomFields(customFields?.toHashMap())
        // A non-numeric amount, such as "12a", is passed as null, and an empty customer or flowId
        // is passed as null too.
        peldaLioSDK.getMethods(
          currency,
          amount.toDoubleOrNull(),
          customer.ifEmpty { null },
          flowId.ifEmpty { null },
          DataConverter.getIntentOperation(operation),
          intentCustomFields,
        )
      }
    }
    // The bridge call returns immediately; the promise is settled later from this coroutine.
    GlobalScope.launch {
      resultDeferred.await()
        .onSuccess { promise.resolve(Json.encodeToString(it)) }
        .onFailure { error ->
          val (message, errorJson) = error.extractErrorMessage()
          promise.reject(message, errorJson)
        }
    }
  }

  /**
   * Checks if Google Pay is ready to use based on provided networks and auth methods.
   * Resolves with `false` when no Google Pay launcher is available.
   */
  @ReactMethod
  fun isGooglePayReady(
    allowedCards: ReadableArray?,
    supportedMethods: ReadableArray?,
    promise: Promise,
  ) {
    // Elements are turned into strings; a null array gives an empty list, which is then sent as
    // null.
    val networks = allowedCards?.toArrayList()?.map { it.toString() } ?: emptyList()
    val authMethods = supportedMethods?.toArrayList()?.map { it.toString() } ?: emptyList()
    GlobalScope.launch {
      val resultDeferred = executeCatching {
        googlePayLauncher?.isReady(
          networks.ifEmpty { null },
          authMethods.takeIf { it.isNotEmpty() },
        ) ?: false
      }
      resultDeferred.await()
        .onSuccess { promise.resolve(it) }
        .onFailure { error ->
          val (message, errorJson) = error.extractErrorMessage()
          promise.reject(message, errorJson)
        }
    }
  }
}

/**
 * Runs [block] in [scope] on the IO dispatcher and completes the returned deferred
 * with its result, or with the failure it threw.
 */
private fun <T> executeCatching(
  scope: CoroutineScope = GlobalScope,
  block: suspend () -> T,
): Deferred<Result<T>> {
  val deferred = CompletableDeferred<Result<T>>()
  scope.launch(Dispatchers.IO) {
    // Catching Throwable completes the deferred on every failure, so await always yields a Result.
    try {
      deferred.complete(Result.success(block()))
    } catch (e: Throwable) {
      deferred.complete(Result.failure(e))
    }
  }
  return deferred
}

/**
 * Returns the error message together with a JSON object describing the error
 * (message, type and, for [MHThrowable], the individual errors).
 */
private fun Throwable.extractErrorMessage(type: ErrorType? = null): Pair<String, String> {
  val errorMap = mutableMapOf<String, JsonElement>()
  if (this is MHThrowable) {
    errorMap["message"] = message?.let { JsonPrimitive(it) } ?: JsonNull
    errorMap["errors"] = errors.map {
      JsonObject(mapOf("key" to JsonPrimitive(it.key), "message" to JsonPrimitive(it.message)))
    }.toJsonArray()
    // The type is stored as already-encoded JSON text, so it appears as a quoted string inside the
    // outer JSON.
    errorMap["type"] = JsonPrimitive(Json.encodeToString(this.type))
  } else {
    errorMap["message"] = message?.let { JsonPrimitive(it) } ?: JsonNull
    errorMap["type"] = JsonPrimitive(Json.encodeToString(type ?: ErrorType.UNKNOWN))
  }
  // Promise.reject takes the first value as the error code and the JSON as the message; a null
  // message gives an empty code.
  return (message ?: "") to Json.encodeToString(JsonObject(errorMap))
}

fun String.nullIfEmpty(): String? = if (isEmpty()) null else this

fun Map<*, *>.nullIfEmpty(): Map<*, *>? = if (isEmpty()) null else this
