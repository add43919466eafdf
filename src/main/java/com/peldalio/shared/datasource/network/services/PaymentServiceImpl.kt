/*
 * Turns each PaymentService call into one HTTP request through the injected BaseService and
 * decodes the reply into the matching model. Every method follows the same path: fill a fresh
 * RequestBuilder with an endpoint, optional query values, headers and at most one JSON body, let
 * BaseService build the request and supply the client, send it, read the body as a JsonElement,
 * then print that element back to text and decode it with jsonWithIgnoredUnknownKeys. Some methods
 * take the public key from a parameter; the ones that read it from the store object throw
 * MissingPublicKey before any request is built. Failures inside each request block are logged with
 * the relevant ID and rethrown unchanged, and success is logged only after decoding finishes. The
 * class keeps no state besides BaseService, so calls need no particular order.
 */
package com.peldalio.shared.datasource.network.services

import com.newrelic.agent.android.instrumentation.Instrumented
import com.peldalio.shared.datasource.network.base.BaseService
import com.peldalio.shared.datasource.network.model.IntentOperation
import com.peldalio.shared.datasource.network.model.PaymentMethodRequest
import com.peldalio.shared.datasource.network.model.StatusResponse
import com.peldalio.shared.datasource.network.model.card.CardDetails
import com.peldalio.shared.datasource.network.model.card.DeleteSavedCardRequest
import com.peldalio.shared.datasource.network.model.customfields.CustomFieldValue
import com.peldalio.shared.datasource.network.model.discount.DiscountItem
import com.peldalio.shared.datasource.network.model.discount.DiscountResponse
import com.peldalio.shared.datasource.network.model.fees.FeeItem
import com.peldalio.shared.datasource.network.model.fees.FeesResponse
import com.peldalio.shared.datasource.network.model.payment.LookupResponse
import com.peldalio.shared.datasource.network.model.payment.NativeFormRequest
import com.peldalio.shared.datasource.network.model.payment.PaymentInformation
import com.peldalio.shared.datasource.network.model.payment.PaymentIntentData
import com.peldalio.shared.datasource.network.model.payment.ReceiptBinLookupRequest
import com.peldalio.shared.datasource.network.model.payment.SubmitCardCVV
import com.peldalio.shared.datasource.network.model.payment.SubmitFormRequest
import com.peldalio.shared.datasource.network.model.payment.SubmitReceiptRequest
import com.peldalio.shared.datasource.network.model.payment.TokenizeReceiptRequest
import com.peldalio.shared.datasource.network.model.payment.TokenizeReceiptResponse
import com.peldalio.shared.datasource.network.model.payment.UpdateMethodRequest
import com.peldalio.shared.datasource.network.model.payment.UseBankAccountTokenRequest
import com.peldalio.shared.datasource.network.model.payment.UseCardTokenRequest
import com.peldalio.shared.datasource.network.model.payment.UseSelfWalletRequest
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlanData
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlanSelectionBody
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlansResponse
import com.peldalio.shared.datasource.network.model.payment.methods.PaymentMethodResponse
import com.peldalio.shared.datasource.network.model.payout.PayoutDetails
import com.peldalio.shared.datasource.network.model.subscription.SubscriptionPlan
import com.peldalio.shared.datasource.network.model.subscription.SubscriptionPlanGroupsResponse
import com.peldalio.shared.datasource.network.model.subscription.SubscriptionPlanGroupsServerResponse
import com.peldalio.shared.datasource.network.model.subscription.SubscriptionPlansRoot
import com.peldalio.shared.datasource.network.model.vault.AccessTokenResponse
import com.peldalio.shared.datasource.network.model.vault.VaultData
import com.peldalio.shared.datasource.network.requestbuilder.RequestBuilder
import com.peldalio.shared.datasource.network.requestbuilder.RequestContent
import com.peldalio.shared.datasource.services.PaymentService
import com.peldalio.shared.di.PeldaLioStore
import com.peldalio.shared.errorhandling.ErrorType
import com.peldalio.shared.errorhandling.MHThrowable
import com.peldalio.shared.securevault.exceptions.VaultCollectNetworkError
import com.peldalio.shared.util.DefaultLogManager
import com.peldalio.shared.util.Type
import com.peldalio.shared.util.extensions.jsonWithIgnoredUnknownKeys
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement

/**
 * The class holds only the injected BaseService, reached through getHttpClient and buildRequest.
 * Every method creates its own RequestBuilder, so one call's endpoint, headers or body cannot
 * carry over into another. No method retries: each call sends one request, and any exception
 * reaches the caller after it is logged.
 */
@Suppress("TooManyFunctions", "detekt.MaximumLineLength", "detekt.LongParameterList", "detekt.MaxLineLength")
@Instrumented
internal class PaymentServiceImpl(
    private val paymentService: BaseService
) : PaymentService {

    /**
     * Sends the full VaultData as the JSON body of a POST to the card path for this intent and
     * returns the decoded CardDetails. Failures from encoding, sending or decoding are logged with
     * the intent ID and rethrown as the same exception object, so callers can still match on its
     * type.
     */
    override suspend fun createCardToken(
        cardIntentId: String,
        cardData: VaultData
    ): CardDetails {
        DefaultLogManager.info("Start creating card token for card intent ID: $cardIntentId")

        // These copies exist only to build the debug message. The request below encodes cardData
        // itself, so changing or dropping one of them alters the log and not what is sent.
        val firstSixDigits = cardData.firstSixDigits
        val lastFourDigits = cardData.lastFourDigits
        val cardScheme = cardData.cardScheme
        val cardHolderName = cardData.cardHolderName
        val expiryYear = cardData.expiryYear
        val expiryMonth = cardData.expiryMonth
        val isLive = cardData.isLive
        val accessToken = cardData.accessToken
        val cardToken = cardData.cardToken
        val cvv = cardData.cvv
        val saveCard = cardData.saveCard
        val fingerprint = cardData.fingerprint

        // Secrets are masked so they never reach the logs
        DefaultLogManager.debug(
            "Card Data: firstSixDigits=$firstSixDigits, lastFourDigits=$lastFourDigits, " +
                "cardScheme=$cardScheme, cardHolderName=$cardHolderName, " +
                "expiryYear=$expiryYear, expiryMonth=$expiryMonth, isLive=$isLive, " +
                "accessToken=${accessToken?.let { "***" }}, cardToken=$cardToken, " +
                "cvv=${cvv?.let { "***" }}, saveCard=$saveCard, " +
                "fingerprint=$fingerprint"
        )

        // The path is the CARDS resultSuffix followed by the intent ID and a closing slash; for
        // intent ID ci_42 the suffix is followed by ci_42/. The ID is inserted as given, with no
        // trimming or blank check.
        val endPoint = Type.CARDS.resultSuffix + "$cardIntentId/"
        DefaultLogManager.debug("Sending POST request to endpoint: $endPoint")

        // The try is an expression. Its last value, cardDetails, becomes the return value, and the
        // catch ends by rethrowing, so the function either returns decoded details or throws.
        return try {
            val builder = RequestBuilder()
            builder.endpoint(endPoint)
            // A request may carry only one body
            check(builder.contents.none { it is RequestContent.Body<*> }) {
                "You can pass only one body data inside the request"
            }
            // The content type is set by hand because this path adds the Body entry directly to
            // builder.contents instead of going through builder.body.
            builder.header(HttpHeaders.ContentType, "application/json")
            val body = jsonWithIgnoredUnknownKeys.encodeToString(VaultData.serializer(), cardData)
            // The Body entry pairs the typed object with its already encoded JSON text, which
            // comes from the explicit VaultData serializer on the line above.
            builder.contents.add(RequestContent.Body(cardData, body))
            val httpClient = paymentService.getHttpClient()
            // buildRequest receives POST, and the method is assigned again on the returned request
            // before sending, so the executed statement carries POST whatever buildRequest left
            // there.
            val request = paymentService.buildRequest(builder, HttpMethod.Post)
            request.method = HttpMethod.Post
            // HttpStatement executes the request on the client from BaseService. The reply body is
            // read as a generic JsonElement first, so any JSON shape is accepted at this step and
            // type checks happen only during decoding.
            val response = HttpStatement(request, httpClient).execute()
            val json = response.body<JsonElement>()
            // The element is printed back to JSON text and decoded with the explicit CardDetails
            // serializer. A reply whose content does not fit CardDetails makes decodeFromString
            // throw, and that exception reaches the catch below.
            val cardDetails = jsonWithIgnoredUnknownKeys.decodeFromString(CardDetails.serializer(), json.toString())
            DefaultLogManager.verbose("Response after creating card token: $cardDetails")
            DefaultLogManager.info("Successfully created card token")
            cardDetails
        } catch (e: Throwable) {
            // Catching Throwable also catches coroutine cancellation. It is logged like any other
            // failure and then rethrown, so cancellation still propagates to the caller.
            DefaultLogManager.error("Failed to create card token for card intent ID: $cardIntentId", e)
            throw e
        }
    }

    /**
     * Issues a DELETE to client/card_tokens/<cardTokenId>/ with a JSON body that holds the secret,
     * and decodes a StatusResponse. The success logs sit after the try, so they run only once
     * decoding has succeeded; a thrown exception skips them.
     */
    override suspend fun deleteSavedCard(cardTokenId: String, secret: String): StatusResponse {
        DefaultLogManager.info("Start deleting saved card with card token ID: $cardTokenId")

        val endPoint = "client/card_tokens/$cardTokenId/"
        DefaultLogManager.debug("Sending DELETE request to end point: $endPoint")
        DefaultLogManager.debug("Card Token ID: $cardTokenId")

        // The secret travels in the request body, not in the path or in a header.
        val deleteSavedCardRequest = DeleteSavedCardRequest(secret)
        DefaultLogManager.debug("Request Body: $deleteSavedCardRequest")

        val statusResponse = try {
            val builder = RequestBuilder()
            builder.endpoint(endPoint)
            // A request may carry only one body
            check(builder.contents.none { it is RequestContent.Body<*> }) {
                "You can pass only one body data inside the request"
            }
            builder.header(HttpHeaders.ContentType, "application/json")
            val body = jsonWithIgnoredUnknownKeys.encodeToString(
                DeleteSavedCardRequest.serializer(),
                deleteSavedCardRequest
            )
            builder.contents.add(RequestContent.Body(deleteSavedCardRequest, body))
            val httpClient = paymentService.getHttpClient()
            // The method is passed to buildRequest and also assigned on the result, so the JSON
            // body goes out with a DELETE.
            val request = paymentService.buildRequest(builder, HttpMethod.Delete)
            request.method = HttpMethod.Delete
            val response = HttpStatement(request, httpClient).execute()
            val json = response.body<JsonElement>()
            jsonWithIgnoredUnknownKeys.decodeFromString(StatusResponse.serializer(), json.toString())
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to delete saved card with card token ID: $cardTokenId", e)
            throw e
        }
        DefaultLogManager.verbose("Response after deleting saved card: $statusResponse")
        DefaultLogManager.info("Successfully deleted saved card with card token ID: $cardTokenId")
        return statusResponse
    }

    /**
     * Requests an access key with a POST that has no body; its only input is the X-PUBLIC-KEY
     * header. Unlike the lookup and plan methods, this one takes the key from the caller rather
     * than the store, so it does not depend on a stored public key.
     */
    override suspend fun generateAccessToken(publicKey: String): AccessTokenResponse {
        DefaultLogManager.info("Start generating access token with public key: $publicKey")

        val endPoint = "client/vault/generate-access-key/"
        DefaultLogManager.debug("Sending POST request to endpoint: $endPoint")
        DefaultLogManager.debug("Public Key: $publicKey")

        val accessTokenResponse = try {
            val builder = RequestBuilder()
            builder.endpoint(endPoint)
            builder.header("X-PUBLIC-KEY", publicKey)
            val httpClient = paymentService.getHttpClient()
            val request = paymentService.buildRequest(builder, HttpMethod.Post)
            request.method = HttpMethod.Post
            val response = HttpStatement(request, httpClient).execute()
            val json = response.body<JsonElement>()
            jsonWithIgnoredUnknownKeys.decodeFromString(AccessTokenResponse.serializer(), json.toString())
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to generate access token with public key: $publicKey", e)
            throw e
        }
        DefaultLogManager.verbose("Response after generating access token: $accessTokenResponse")
        DefaultLogManager.info("Successfully generated access token")
        return accessTokenResponse
    }


    /**
     * Posts receipt data to client/applepay_bin_lookup/ and decodes a LookupResponse. The public
     * key is read from the store before the try, so a missing key throws MissingPublicKey without
     * this method's failure log. Every other error is logged with the method ID and rethrown.
     */
    override suspend fun getApplePayBinLookup(
        receipt: String,
        receiptBillingData: Map<String, String>?,
        methodID: String,
        flowId: String?
    ): LookupResponse {
        DefaultLogManager.info("Start getting bin look up data for apple pay receipt with method ID: $methodID")
        val endpoint = "client/applepay_bin_lookup/"
        DefaultLogManager.debug("Sending POST request to end point: $endpoint")
        DefaultLogManager.debug("flow id: $flowId")
        val key = PeldaLioStore.publicKey
            ?: throw VaultCollectNetworkError.MissingPublicKey
        DefaultLogManager.debug("Using public key: $key")
        // A null billing map is sent as an empty map, so the body always holds a map. flowId stays
        // nullable and is passed through as given. Example: receiptBillingData null and flowId
        // null give a body with empty billing data and a null flow ID.
        val bodyData = ReceiptBinLookupRequest(
            receipt,
            receiptBillingData ?: emptyMap(),
            methodID,
            flowId
        )
        return try {
            val builder = RequestBuilder()
            builder.endpoint(endpoint)
            // The one-body check reads contents before the add below. If it were moved after the
            // add, it would find this request's own body and throw on every call.
            if (builder.contents.any { it is RequestContent.Body<*> }) {
                throw IllegalStateException("You can pass only one body data inside the request")
            }
            builder.header(HttpHeaders.ContentType, "application/json")
            // This uses the reified encodeToString overload, which picks the
            // ReceiptBinLookupRequest serializer from the argument's static type.
            val bodyJson = jsonWithIgnoredUnknownKeys.encodeToString(bodyData)
            builder.contents.add(RequestContent.Body(bodyData, bodyJson))
            // The header carries the key read from the store above, not a parameter, and it is
            // added to the same builder after the body.
            builder.header("X-PUBLIC-KEY", key)
            val httpClient = paymentService.getHttpClient()
            val request = paymentService.buildRequest(builder, HttpMethod.Post)
            request.method = HttpMethod.Post
            val response = HttpStatement(request, httpClient).execute().body<JsonElement>()
            if (LookupResponse::class.qualifiedName == Unit::class.qualifiedName) {
                Unit as LookupResponse
            } else {
                jsonWithIgnoredUnknownKeys.decodeFromString<LookupResponse>(response.toString())
            }
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to get bin lookup data for apple pay with method ID: $methodID", e)
            throw e
        }.also {
            DefaultLogManager.verbose("Response after getting bin look up: $it")
        }
    }

    /**
     * Uses the same request shape as the receipt lookup, but the whole VaultData is the body. A
     * public key must be stored; otherwise MissingPublicKey is thrown before the try and nothing
     * is sent.
     */
    override suspend fun getCardBinLookup(cardData: VaultData): LookupResponse {
        DefaultLogManager.info("Start getting bin look up data for card")
        val endpoint = "client/bin_lookup/"
        DefaultLogManager.debug("Sending POST request to end point: $endpoint")
        val key = PeldaLioStore.publicKey
            ?: throw VaultCollectNetworkError.MissingPublicKey
        DefaultLogManager.debug("Using public key: $key")
        return try {
            val builder = RequestBuilder()
            builder.endpoint(endpoint)
            if (builder.contents.any { it is RequestContent.Body<*> }) {
                throw IllegalStateException("You can pass only one body data inside the request")
            }
            builder.header(HttpHeaders.ContentType, "application/json")
            // The reified encodeToString finds the VaultData serializer from the argument's static
            // type. The object is encoded exactly as passed in.
            val bodyJson = jsonWithIgnoredUnknownKeys.encodeToString(cardData)
            builder.contents.add(RequestContent.Body(cardData, bodyJson))
            builder.header("X-PUBLIC-KEY", key)
            val httpClient = paymentService.getHttpClient()
            val request = paymentService.buildRequest(builder, HttpMethod.Post)
            request.method = HttpMethod.Post
            val response = HttpStatement(request, httpClient).execute().body<JsonElement>()
            if (LookupResponse::class.qualifiedName == Unit::class.qualifiedName) {
                Unit as LookupResponse
            } else {
                jsonWithIgnoredUnknownKeys.decodeFromString<LookupResponse>(response.toString())
            }
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to get bin lookup data for card", e)
            throw e
        }.also {
            DefaultLogManager.verbose("Response after getting bin look up: $it")
        }
    }

    /**
     * Fetches card details with a GET to the CARDS path for this intent ID. This method adds no
     * body and no public key header, so the request carries only the endpoint plus whatever
     * buildRequest itself adds.
     */
    override suspend fun getCardInformation(cardIntentId: String): CardDetails {
        DefaultLogManager.info("Start fetching card information for card intent ID: $cardIntentId")

        val type = Type.CARDS
        DefaultLogManager.debug("Sending GET request to end point: ${type.resultSuffix}$cardIntentId")

        return try {
            val builder = RequestBuilder()
            // The request path ends in a slash. For intent ci_42 it is the CARDS resultSuffix,
            // then ci_42, then /.
            builder.endpoint("${type.resultSuffix}$cardIntentId/")
            val httpClient = paymentService.getHttpClient()
            val request = paymentService.buildRequest(builder, HttpMethod.Get)
            request.method = HttpMethod.Get

            val response = HttpStatement(request, httpClient).execute().body<JsonElement>()

            jsonWithIgnoredUnknownKeys.decodeFromString<CardDetails>(response.toString())
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to fetch card information for card intent ID: $cardIntentId", e)
            throw e
        }.also {
            DefaultLogManager.verbose("Card details response: $it")
            DefaultLogManager.info("Successfully fetched card information for card intent ID: $cardIntentId")
        }
    }

    /**
     * Reads installment plans with a GET to payments/installment_plans/. currency is sent on every
     * call; amount and the first six digits are sent only when non-null. Example: amount 150.0,
     * currency EUR and first6Digits null add currency=EUR and amount=150.0, with no
     * first_six_digits entry. A stored public key is required.
     */
    @Throws
    override suspend fun getInstallmentPlans(
        amount: Double?,
        currency: String,
        first6Digits: String?
    ): InstallmentPlansResponse {
        DefaultLogManager.info(
            "Start fetching installment plans with amount: $amount, currency: $currency, first6Digits: $first6Digits"
        )

        // The elvis throw ends the call before the try when the store holds no key, so that case
        // is not logged as a failed plan fetch.
        val publicKey = PeldaLioStore.publicKey ?: throw VaultCollectNetworkError.MissingPublicKey
        DefaultLogManager.debug("Using public key: $publicKey")

        try {
            val requestBuilder = RequestBuilder().apply {
                endpoint(endpoint = "payments/installment_plans/")
                query(key = "currency", value = currency)
                // Double.toString formats the amount, so 150.0 is sent as 150.0, while 10000000.0
                // is sent in exponent form as 1.0E7.
                amount?.let { query(key = "amount", value = it.toString()) }
                first6Digits?.let { query(key = "first_six_digits", value = it) }
                header("X-PUBLIC-KEY", publicKey)
            }

            // The Ktor get extension that takes a request builder sets the method to GET itself,
            // so no manual assignment is needed, unlike in the HttpStatement paths.
            val serviceResponse = paymentService.getHttpClient().get(
                paymentService.buildRequest(requestBuilder, HttpMethod.Get)
            )
            // Decoding happens inside the try, so a malformed reply is logged as a failed fetch
            // before it is rethrown.
            val jsonResponse = jsonWithIgnoredUnknownKeys.decodeFromString<InstallmentPlansResponse>(
                serviceResponse.body<JsonElement>().toString()
            )

            DefaultLogManager.verbose("Response after fetching installment plans: $jsonResponse")
            DefaultLogManager.info("Successfully fetched installment plans")

            // Because the return is inside the try, the success logs above run only after
            // decoding, and the catch sees every error raised while building, sending or decoding.
            return jsonResponse
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to fetch installment plans", e)
            throw e
        }
    }

    /**
     * Posts a PaymentMethodRequest to accounts/payment_methods/ and decodes a
     * PaymentMethodResponse. The public key comes from the parameter and goes in X-PUBLIC-KEY. The
     * other inputs, null ones included, go into the body object unchanged, so how nulls are
     * written depends on the shared Json configuration.
     */
    @Throws
    override suspend fun getMethods(
        publicKey: String,
        currency: String,
        amount: Double?,
        customer: String?,
        flowId: String?,
        operation: IntentOperation?,
        customFields: Map<String, CustomFieldValue>?
    ): PaymentMethodResponse {
        DefaultLogManager.info("getMethods called with the following inputs:")
        DefaultLogManager.debug("publicKey: $publicKey")
        DefaultLogManager.debug("currency: $currency")
        DefaultLogManager.debug("amount: ${amount ?: "Not provided"}")
        DefaultLogManager.debug("customer: ${customer ?: "Not provided"}")
        DefaultLogManager.debug("flowId: ${flowId ?: "Not provided"}")
        DefaultLogManager.debug("operation: ${operation ?: "Not provided"}")
        DefaultLogManager.debug("customFields: ${customFields ?: "Not provided"}")

        DefaultLogManager.debug("Sending GET request to endpoint: accounts/payment_methods/")

        // The arguments are positional, so their order must match the parameter order of the
        // PaymentMethodRequest constructor.
        val paymentMethodRequest = PaymentMethodRequest(
            currency,
            amount,
            customer,
            flowId,
            operation,
            customFields
        )

        val jsonResponse = try {
            val requestBuilder = RequestBuilder().apply {
                endpoint(endpoint = "accounts/payment_methods/")
                header("X-PUBLIC-KEY", publicKey)
                // A request may carry a single body only
                if (contents.any { it is RequestContent.Body<*> }) {
                    throw IllegalStateException("You can pass only one body data inside the request")
                }
                header(HttpHeaders.ContentType, "application/json")
                contents.add(
                    RequestContent.Body(
                        paymentMethodRequest,
                        jsonWithIgnoredUnknownKeys.encodeToString(paymentMethodRequest)
                    )
                )
            }

            // The post extension sets POST on the built request, so the method argument given to
            // buildRequest and the method actually sent agree without an explicit assignment.
            val serviceResponse = paymentService.getHttpClient().post(
                paymentService.buildRequest(requestBuilder, HttpMethod.Post)
            )
            jsonWithIgnoredUnknownKeys.decodeFromString<PaymentMethodResponse>(
                serviceResponse.body<JsonElement>().toString()
            )
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to get methods with public key: $publicKey", e)
            throw e
        }

        DefaultLogManager.verbose("Response after getting methods: $jsonResponse")
        DefaultLogManager.info("Successfully getting methods")

        return jsonResponse
    }

    /**
     * Fetches a payment intent by ID with a GET to the PAYMENT path plus a trailing slash; for
     * pi_7 the path is the PAYMENT resultSuffix followed by pi_7/. This method adds no headers and
     * no body.
     */
    @Throws
    override suspend fun getPaymentInformation(paymentIntentId: String): PaymentIntentData {
        DefaultLogManager.info("Start fetching payment information for intent ID: $paymentIntentId")

        val type = Type.PAYMENT
        DefaultLogManager.debug("Sending GET request to end point: ${type.resultSuffix + paymentIntentId}")

        val jsonResponse = try {
            val requestBuilder = RequestBuilder().apply {
                endpoint(type.resultSuffix + paymentIntentId + "/")
            }
            // As in the other GET methods, the get extension sets the method, and the builder
            // holds only the endpoint.
            val serviceResponse = paymentService.getHttpClient().get(
                paymentService.buildRequest(requestBuilder, HttpMethod.Get)
            )
            jsonWithIgnoredUnknownKeys.decodeFromString<PaymentIntentData>(
                serviceResponse.body<JsonElement>().toString()
            )
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to fetch payment information for intent ID: $paymentIntentId", e)
            throw e
        }

        DefaultLogManager.verbose("Payment information response: $jsonResponse")
        DefaultLogManager.info("Successfully fetched payment information for intent ID: $paymentIntentId")

        return jsonResponse
    }


    /**
     * Fetches payout details with a GET to the PAYOUT path for this ID. The slash is appended only
     * when the builder is configured, so the endpoint logged just below has no trailing slash
     * while the sent path does: for po_3 the log ends in po_3 and the request path ends in po_3/.
     */
    override suspend fun getPayoutInformation(payoutIntentId: String?): PayoutDetails {
        DefaultLogManager.info(message = "Start fetching payout information for payout intent ID: $payoutIntentId")
        val endpoint = Type.PAYOUT.resultSuffix + payoutIntentId
        DefaultLogManager.debug(message = "Sending GET request to end point: $endpoint")

        val response: PayoutDetails =
            try {
                // build the RequestBuilder that will be used for the request
                val requestBuilder = RequestBuilder().apply {
                    endpoint("$endpoint/")
                }

                val serviceResponse = paymentService.getHttpClient().get(
                    paymentService.buildRequest(requestBuilder, HttpMethod.Get)
                )
                // decodeFromString has no type argument here. It takes PayoutDetails from the
                // declared type of response, so changing that declaration changes the decoding
                // target.
                jsonWithIgnoredUnknownKeys.decodeFromString(serviceResponse.body<JsonElement>().toString())
            } catch (e: Throwable) {
                DefaultLogManager.error(message = "Failed to fetch payout information for payout intent ID: $payoutIntentId", throwable = e)

                throw e
            }

        DefaultLogManager.verbose("Payout details response: $response")
        DefaultLogManager.info("Successfully fetched payout information for payout intent ID: $payoutIntentId")

        return response
    }

    /**
     * Fetches a page of subscription plan groups with a GET to subscriptions/plan-groups/. It adds
     * limit, offset and currency only when they are given. The server page is then reduced to a
     * count, two flags and the list of groups. hasNext is true exactly when the server's next
     * field is non-null, and hasPrevious follows previous the same way. Example: count 45, next
     * set and previous null give hasNext true and hasPrevious false.
     */
    override suspend fun getSubscriptionPlanGroups(
        limit: Int?,
        offset: Int?,
        currency: String?,
    ): SubscriptionPlanGroupsResponse {
        DefaultLogManager.info(message = "Start fetching subscription plan groups with limit: $limit, offset: $offset, currency: $currency")

        // Get publicKey from PeldaLioStore
        val publicKey = PeldaLioStore.publicKey
        // The explicit null check smart-casts publicKey to non-null for the header below. Because
        // it sits outside the try, a missing key is thrown without the failure log.
        if (publicKey == null) {
            throw VaultCollectNetworkError.MissingPublicKey
        }
        DefaultLogManager.debug(message = "Using public key: $publicKey")

        val endpoint = "subscriptions/plan-groups/"

        val serverResponse: SubscriptionPlanGroupsServerResponse =
            try {
                // build the RequestBuilder that will be used for the request
                val requestBuilder =
                    RequestBuilder().apply {
                        // endpoint for the request
                        endpoint(endpoint)

                        // include_plans=true is added on every call, whatever the other options
                        // are, so every request asks for plans along with the groups.
                        query("include_plans", "true")

                        // Optional: add limit if provided
                        limit?.let {
                            // limit and offset are formatted with Int.toString, so 0 is sent as 0
                            // and negative values pass through unchanged; only null leaves a
                            // parameter out.
                            query("limit", it.toString())
                        }

                        // Optional: add offset if provided
                        offset?.let {
                            query("offset", it.toString())
                        }

                        // Optional: add currency if provided
                        currency?.let {
                            query("currency", it)
                        }

                        // Add X-PUBLIC-KEY header
                        header("X-PUBLIC-KEY", publicKey)
                    }

                val serviceResponse = paymentService.getHttpClient().get(
                    paymentService.buildRequest(requestBuilder, HttpMethod.Get)
                )
                // The target type SubscriptionPlanGroupsServerResponse is inferred from the
                // declared type of serverResponse.
                jsonWithIgnoredUnknownKeys.decodeFromString(serviceResponse.body<JsonElement>().toString())
            } catch (e: Throwable) {
                DefaultLogManager.error(message = "Failed to fetch subscription plan groups", throwable = e)

                throw e
            }

        // Convert from server response format to internal model
        val response =
            SubscriptionPlanGroupsResponse(
                count = serverResponse.count,
                hasNext = serverResponse.next != null,
                hasPrevious = serverResponse.previous != null,
                planGroups = serverResponse.results,
            )

        DefaultLogManager.verbose("Response after fetching subscription plan groups: $response")
        DefaultLogManager.info("Successfully fetched subscription plan groups")

        return response
    }

    /**
     * Loads the plans of one embed with a GET to client/subscriptions/embeds/<planGroupId>/. The
     * customer value is written directly into the endpoint text rather than added with query. It
     * returns only the plans list from the reply, not the surrounding data.
     */
    override suspend fun getSubscriptionPlans(
        planGroupId: String?,
        customerId: String?,
    ): List<SubscriptionPlan> {
        DefaultLogManager.info(message = "Start getting subscription plans for embed id: $planGroupId and customer id: $customerId")

        val endpoint = "client/subscriptions/embeds/" + planGroupId + "/"

        val subscriptionQuery =
            "customer=$customerId"

        // The query string is joined into the endpoint by hand: planGroupId g1 and customerId c9
        // give client/subscriptions/embeds/g1/?customer=c9, which is passed whole to endpoint.
        val fullUrl = "$endpoint?$subscriptionQuery"

        DefaultLogManager.debug(message = "Sending get request to end point: $fullUrl")

        val subscriptionPlansRootData =
            try {
                // build the RequestBuilder that will be used for the request
                val requestBuilder = RequestBuilder().apply {
                    endpoint(fullUrl)
                }

                // The endpoint string already contains ?customer=, so the query travels inside the
                // value given to endpoint and not through the builder's query support.
                val serviceResponse = paymentService.getHttpClient().get(
                    paymentService.buildRequest(requestBuilder, HttpMethod.Get)
                )
                jsonWithIgnoredUnknownKeys.decodeFromString<SubscriptionPlansRoot>(serviceResponse.body<JsonElement>().toString())
            } catch (e: Throwable) {
                DefaultLogManager.error(
                    message = "Failed to fetch subscription plans for embedId: $planGroupId",
                    throwable = e,
                )
                throw e
            }

        // A null at any step from data through actionData and embedDetails to plans gives an empty
        // list. Callers therefore always get a list, but an empty one can mean either no plans or
        // a reply without that section.
        val plans =
            subscriptionPlansRootData.data?.actionData?.embedDetails?.plans.orEmpty()

        DefaultLogManager.info(message = "Successfully fetched subscription plans")
        return plans
    }


    /**
     * Clears the selected payment method by posting an UpdateMethodRequest to the intent's
     * update-method path, and decodes the refreshed PaymentIntentData. Building, sending and
     * decoding all happen in one try, so a failure at any stage is logged with the intent ID and
     * rethrown.
     */
    @Suppress("TooGenericExceptionCaught")
    override suspend fun resetPaymentSelectedMethod(paymentIntentId: String): PaymentIntentData {
        DefaultLogManager.info("Start resetting payment method for payment intent ID: $paymentIntentId")

        // The suffix starts with a slash because it is appended directly after the ID. For pi_7
        // the path is the PAYMENT resultSuffix, then pi_7, then /update-method/.
        val endpoint = "/update-method/"
        DefaultLogManager.debug("Sending POST request to end point: ${Type.PAYMENT.resultSuffix}$paymentIntentId$endpoint")

        // The arguments are positional: the first two are null and the third is true, matched to
        // UpdateMethodRequest by parameter order, not by name as in usePaymentMethod further down.
        val updateMethodRequest =
                UpdateMethodRequest(null, null, true)
        DefaultLogManager.debug("Request Body: $updateMethodRequest")

        val paymentIntentData = try {
            val requestBuilder = RequestBuilder()
            requestBuilder.endpoint("${Type.PAYMENT.resultSuffix}$paymentIntentId$endpoint")
            if (requestBuilder.contents.any { it is RequestContent.Body<*> }) {
                throw IllegalStateException("You can pass only one body data inside the request")
            }
            requestBuilder.header(HttpHeaders.ContentType, "application/json")
            val bodyJson = jsonWithIgnoredUnknownKeys.encodeToString(updateMethodRequest)
            requestBuilder.contents.add(RequestContent.Body(updateMethodRequest, bodyJson))

            val httpClient = paymentService.getHttpClient()
            val httpRequest = paymentService.buildRequest(requestBuilder, HttpMethod.Post)
            // buildRequest gets POST, and the method is set again on the result before
            // HttpStatement runs it, so the request is sent as a POST.
            httpRequest.method = HttpMethod.Post
            val response = HttpStatement(httpRequest, httpClient).execute()

            val jsonElement = response.body<JsonElement>()
            // Unit responses carry no body to decode
            if (PaymentIntentData::class.qualifiedName == Unit::class.qualifiedName) {
                Unit as PaymentIntentData
            } else {
                jsonWithIgnoredUnknownKeys.decodeFromString<PaymentIntentData>(jsonElement.toString())
            }
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to reset payment method for payment intent ID: $paymentIntentId", e)
            throw e
        }

        DefaultLogManager.verbose("Response after resetting payment method: $paymentIntentData")
        DefaultLogManager.info("Successfully reset payment method for payment intent ID: $paymentIntentId")

        return paymentIntentData
    }

    /**
     * Works like resetPaymentSelectedMethod for payouts: it sends the same UpdateMethodRequest
     * body to the same update-method suffix, but under the PAYOUT path, and decodes the reply into
     * PayoutDetails.
     */
    @Suppress("TooGenericExceptionCaught")
    override suspend fun resetPayoutSelectedMethod(payoutIntentId: String): PayoutDetails {
        DefaultLogManager.info("Start resetting payout method for payout intent ID: $payoutIntentId")

        val endpoint = "/update-method/"

        DefaultLogManager.debug("Sending POST request to end point: ${Type.PAYOUT.resultSuffix}$payoutIntentId$endpoint")

        val updateMethodRequest =
                UpdateMethodRequest(null, null, true)
        DefaultLogManager.debug("Request Body: $updateMethodRequest")

        val payoutDetails = try {
            val requestBuilder = RequestBuilder()
            requestBuilder.endpoint("${Type.PAYOUT.resultSuffix}$payoutIntentId$endpoint")
            if (requestBuilder.contents.any { it is RequestContent.Body<*> }) {
                throw IllegalStateException("You can pass only one body data inside the request")
            }
            requestBuilder.header(HttpHeaders.ContentType, "application/json")
            val bodyJson = jsonWithIgnoredUnknownKeys.encodeToString(updateMethodRequest)
            requestBuilder.contents.add(RequestContent.Body(updateMethodRequest, bodyJson))

            val httpClient = paymentService.getHttpClient()
            val httpRequest = paymentService.buildRequest(requestBuilder, HttpMethod.Post)
            httpRequest.method = HttpMethod.Post
            val response = HttpStatement(httpRequest, httpClient).execute()

            val jsonElement = response.body<JsonElement>()
            // Unit responses carry no body to decode
            if (PayoutDetails::class.qualifiedName == Unit::class.qualifiedName) {
                Unit as PayoutDetails
            } else {
                jsonWithIgnoredUnknownKeys.decodeFromString<PayoutDetails>(jsonElement.toString())
            }
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to reset payout method for payout intent ID: $payoutIntentId", e)
            throw e
        }

        DefaultLogManager.verbose("Response after resetting payout method: $payoutDetails")
        DefaultLogManager.info("Successfully reset payout method for payout intent ID: $payoutIntentId")

        return payoutDetails
    }

    /**
     * Selects an installment plan for a payment intent by posting the plan's identifiers to the
     * intent's installment_plans path, and returns the updated intent. The builder is filled by
     * hand: the one-body check, a JSON content type, and a Body entry that holds both the object
     * and its encoded text.
     */
    @Suppress("TooGenericExceptionCaught")
    override suspend fun selectInstallmentPlan(
        intentId: String,
        installmentPlanData: InstallmentPlanData,
    ): PaymentIntentData {
        DefaultLogManager.info(
            "Start submitting payment plan for intent ID: $intentId with plan Data: $installmentPlanData",
        )

        // Only id and issuerCode are taken from the plan. The rest of installmentPlanData appears
        // only in the log message above.
        val updateMethodRequest =
            InstallmentPlanSelectionBody(
                installmentPlanData.id,
                installmentPlanData.issuerCode,
            )

        DefaultLogManager.debug("Request Body: $updateMethodRequest")

        val paymentIntentData = try {
            val requestBuilder = RequestBuilder()
            // For intent pi_7 the endpoint is the PAYMENT resultSuffix followed by
            // pi_7/installment_plans/.
            requestBuilder.endpoint("${Type.PAYMENT.resultSuffix}$intentId/installment_plans/")
            if (requestBuilder.contents.any { it is RequestContent.Body<*> }) {
                throw IllegalStateException("You can pass only one body data inside the request")
            }
            requestBuilder.header(HttpHeaders.ContentType, "application/json")
            val bodyJson = jsonWithIgnoredUnknownKeys.encodeToString(updateMethodRequest)
            requestBuilder.contents.add(RequestContent.Body(updateMethodRequest, bodyJson))

            val httpClient = paymentService.getHttpClient()
            val httpRequest = paymentService.buildRequest(requestBuilder, HttpMethod.Post)
            httpRequest.method = HttpMethod.Post
            val response = HttpStatement(httpRequest, httpClient).execute()

            val jsonElement = response.body<JsonElement>()
            // Unit responses carry no body to decode
            if (PaymentIntentData::class.qualifiedName == Unit::class.qualifiedName) {
                Unit as PaymentIntentData
            } else {
                jsonWithIgnoredUnknownKeys.decodeFromString<PaymentIntentData>(jsonElement.toString())
            }
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to submit payment plan for intent ID: $intentId", e)
            throw e
        }

        DefaultLogManager.verbose("Response after submitting payment plan: $paymentIntentData")
        DefaultLogManager.info("Successfully submitted payment plan for intent ID: $intentId")

        return paymentIntentData
    }

    // Payment service operations: selecting a subscription plan, submitting a card CVV,
    // and submitting a payment form. Each one builds a request, sends it, and decodes
    // the response into PaymentIntentData.
    override suspend fun selectSubscriptionPlan(
        planGroupId: String,
        customerId: String,
        planId: String,
    ): PaymentIntentData {
        // The builder is created before logging but filled only inside the try. This POST has no
        // body; the plan and customer values travel in the endpoint text, so plan p2, embed g1 and
        // customer c9 give client/subscriptions/embeds/g1/?plan=p2&customer=c9.
        val builder = RequestBuilder()
        DefaultLogManager.info("Start selecting subscription plans with id: $planId for embed id: $planGroupId and customer id: $customerId")
        DefaultLogManager.debug(
            "Sending get request to end point: client/subscriptions/embeds/$planGroupId/?plan=$planId&customer=$customerId",
        )
        val data =
            try {
                builder.endpoint("client/subscriptions/embeds/$planGroupId/?plan=$planId&customer=$customerId")
                val httpClient = paymentService.getHttpClient()
                val request = paymentService.buildRequest(builder, HttpMethod.Post)
                request.method = HttpMethod.Post
                val response = HttpStatement(request, httpClient).execute()
                // Reads the response body as a JSON element
                val element = response.body<JsonElement>()
                // decodeIntent is the shared PaymentIntentData decoder for this method,
                // submitCardCVV and submitForm, so a change there affects all three.
                decodeIntent(element)
            } catch (e: Throwable) {
                DefaultLogManager.error("Failed to fetch subscription plans for embedId: $planGroupId", e)
                throw e
            }
        DefaultLogManager.info("Successfully fetched subscription plans")
        return data
    }

    /**
     * Posts the CVV, plus the installment choice when a plan is given, to the intent's cvv path.
     * Both plan fields are null when installmentPlanData is null.
     */
    override suspend fun submitCardCVV(
        intentId: String,
        cvv: String,
        installmentPlanData: InstallmentPlanData?,
    ): PaymentIntentData {
        val builder = RequestBuilder()
        // The CVV is written as *** directly in the message text, so the real value is never
        // formatted into this log line or the body log below.
        DefaultLogManager.info("Start sending CVV for intent ID: $intentId, CVV: ***, installmentPlanData: $installmentPlanData")
        val body =
            SubmitCardCVV(
                cvv = cvv,
                installmentPlanID = installmentPlanData?.id,
                issuerCode = installmentPlanData?.issuerCode,
            )
        DefaultLogManager.debug("Sending POST request to end point: ${Type.PAYMENT.resultSuffix}$intentId/cvv/")
        DefaultLogManager.debug("Request Body: SubmitCardCVV(cvv=***, planId=${body.installmentPlanID}, issuerCode=${body.issuerCode})/")

        val data =
            try {
                builder.endpoint(endpoint = "${Type.PAYMENT.resultSuffix}$intentId/cvv/")
                // The body goes through builder.body rather than the manual sequence of check,
                // header and contents.add used by methods such as usePaymentMethod.
                builder.body(body)
                val httpClient = paymentService.getHttpClient()
                val request = paymentService.buildRequest(builder, HttpMethod.Post)
                request.method = HttpMethod.Post
                val response = HttpStatement(request, httpClient).execute()
                val element = response.body<JsonElement>()
                decodeIntent(element)
            } catch (e: Throwable) {
                DefaultLogManager.error("Failed to send CVV for intent ID: $intentId", e)
                throw e
            }
        DefaultLogManager.verbose("Response after sending CVV: $data")
        DefaultLogManager.info("Successfully sent CVV for intent ID: $intentId")
        return data
    }

    /**
     * Submits the native form for the chosen method to <PAYMENT
     * suffix><intentId>/<currentSelectedMethod>/, so the method name becomes a path segment:
     * intent pi_7 with method card posts to the PAYMENT resultSuffix followed by pi_7/card/. Null
     * field maps become empty maps and a null vault becomes a default VaultData, so the form
     * always has all four parts.
     */
    override suspend fun submitForm(
        intentId: String,
        currentSelectedMethod: String,
        cardFields: Map<String, String>?,
        billingFields: Map<String, String>?,
        shippingFields: Map<String, String>?,
        vaultData: VaultData?,
        saveCard: Boolean?,
        installmentPlanData: InstallmentPlanData?,
    ): PaymentIntentData {
        val builder = RequestBuilder()
        DefaultLogManager.info("Start submitting form for intent ID: $intentId with method: $currentSelectedMethod")
        DefaultLogManager.debug("Card Fields: ${maskValues(cardFields)}")
        DefaultLogManager.debug("Billing Fields: $billingFields")
        DefaultLogManager.debug("Shipping Fields: $shippingFields")
        DefaultLogManager.debug("Card Embed: ${maskVault(vaultData)}")
        // saveCard overrides the flag inside vaultData only when both are non-null. saveCard true
        // with a vault gives a copy with saveCard true. saveCard true with no vault gives null,
        // which becomes VaultData() below. saveCard null keeps vaultData as passed.
        val cardVaultData = saveCard?.let { vaultData?.copy(saveCard = it) } ?: vaultData
        val nativeForm =
            NativeFormRequest(
                cardFields = cardFields ?: emptyMap(),
                billingData = billingFields ?: emptyMap(),
                shippingFields = shippingFields ?: emptyMap(),
                vaultData = cardVaultData ?: VaultData(),
            )
        // Card field values, plus the vault's CVV and access token, pass through maskValues and
        // maskVault before logging; billing and shipping fields are logged as they are.
        DefaultLogManager.debug(
            "Native Form: cardFields=${maskValues(cardFields)}, billingFields=${billingFields ?: emptyMap()}, " +
                "shippingFields=${shippingFields ?: emptyMap()}, cardEmbed=${maskVault(cardVaultData ?: VaultData())}",
        )
        DefaultLogManager.debug("Sending POST request to end point: ${Type.PAYMENT.resultSuffix}$intentId/$currentSelectedMethod/")
        val data =
            try {
                builder.endpoint(endpoint = "${Type.PAYMENT.resultSuffix}$intentId/$currentSelectedMethod/")
                // The request wraps the native form together with the plan ID and issuer code,
                // both of which are null when no installment plan is given.
                val body =
                    SubmitFormRequest(
                        nativeForm = nativeForm,
                        installmentPlanID = installmentPlanData?.id,
                        issuerCode = installmentPlanData?.issuerCode,
                    )
                builder.body(body)

                val httpClient = paymentService.getHttpClient()
                val request = paymentService.buildRequest(builder, HttpMethod.Post)
                request.method = HttpMethod.Post
                val response = HttpStatement(request, httpClient).execute()
                val element = response.body<JsonElement>()
                decodeIntent(element)
            } catch (e: Throwable) {
                DefaultLogManager.error("Failed to submit form for intent ID: $intentId", e)
                throw e
            }
        DefaultLogManager.verbose("Response after submitting form: $data")
        DefaultLogManager.info("Successfully submitted form for intent ID: $intentId")
        return data
    }

    // Replaces every value with a placeholder so that only the field names are logged.
    private fun maskValues(fields: Map<String, String>?): Map<String, String>? = fields?.mapValues { "***" }

    // Replaces the security code and access token with a placeholder for logging.
    private fun maskVault(data: VaultData?): VaultData? =
        data?.copy(cvv = data.cvv?.let { "***" }, accessToken = data.accessToken?.let { "***" })

    // Decodes the JSON element with the lenient Json instance; a Unit target skips decoding.
    private fun decodeIntent(element: JsonElement): PaymentIntentData {
        if (PaymentIntentData::class.qualifiedName == Unit::class.qualifiedName) {
            return Unit as PaymentIntentData
        }
        // The element is printed back to JSON text and decoded with the explicit PaymentIntentData
        // serializer. Content that does not fit throws, and each caller's catch logs and rethrows
        // it.
        val json = element.toString()
        return jsonWithIgnoredUnknownKeys.decodeFromString(
            PaymentIntentData.serializer(),
            json,
        )
    }


    /**
     * Posts a receipt and its billing data to the intent's receipt path and decodes the reply as
     * PaymentInformation rather than PaymentIntentData. A null billing map is sent as an empty
     * map. Unlike tokenizeReceipt, this method adds no public key header.
     */
    override suspend fun submitReceipt(
        paymentIntentId: String,
        receipt: String,
        receiptBillingData: Map<String, String>?,
    ): PaymentInformation {
        DefaultLogManager.info("Start submitting receipt for payment intent ID: $paymentIntentId")
        DefaultLogManager.debug("Sending POST request to end point: ${Type.PAYMENT.resultSuffix}$paymentIntentId/receipt/")
        DefaultLogManager.debug("Receipt: $receipt")
        DefaultLogManager.debug("receipt billing data: $receiptBillingData")

        val requestBody = SubmitReceiptRequest(
            receipt = receipt,
            receiptBillingData = receiptBillingData ?: emptyMap(),
        )

        DefaultLogManager.debug("Request Body: $requestBody")
        val result = try {
            val baseRequest = RequestBuilder().apply {
                endpoint("${Type.PAYMENT.resultSuffix}$paymentIntentId/receipt/")
                body(requestBody)
            }

            // The post extension fixes the method as POST, and the builder's body helper supplies
            // the request body.
            val response = paymentService.getHttpClient().post(paymentService.buildRequest(baseRequest, HttpMethod.Post))
            val responseJson = response.body<JsonElement>()
            // A Unit result type needs no decoding of the response body
            if (PaymentInformation::class.qualifiedName == Unit::class.qualifiedName) {
                Unit as PaymentInformation
            } else {
                jsonWithIgnoredUnknownKeys.decodeFromString(PaymentInformation.serializer(), responseJson.toString())
            }
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to submit receipt for payment intent ID: $paymentIntentId", e)
            throw e
        }
        DefaultLogManager.verbose("Response after submitting receipt: $result")
        DefaultLogManager.info("Successfully submitted receipt for payment intent ID: $paymentIntentId")
        return result
    }

    /**
     * Exchanges a receipt for a card token ID. It posts the receipt, method ID and card token
     * intent ID to client/tokens/receipt/ with the stored public key, decodes a
     * TokenizeReceiptResponse and returns only data.id. The public key check runs before anything
     * is built.
     */
    override suspend fun tokenizeReceipt(
        receipt: String,
        methodId: String,
        cardTokenIntentId: String,
    ): String {
        DefaultLogManager.info("Start tokenizing receipt for card token intent ID: $cardTokenIntentId")
        DefaultLogManager.debug("Sending POST request to endpoint: client/tokens/receipt/")
        DefaultLogManager.debug("Method ID: $methodId")

        val publicKey = PeldaLioStore.publicKey ?: throw VaultCollectNetworkError.MissingPublicKey
        DefaultLogManager.debug("Using public key: $publicKey")
        val requestBody = TokenizeReceiptRequest(
            receipt = receipt,
            methodId = methodId,
            cardTokenIntentId = cardTokenIntentId,
        )
        DefaultLogManager.debug("Request Body: $requestBody")
        val result = try {
            val baseRequest = RequestBuilder().apply {
                endpoint("client/tokens/receipt/")
                body(requestBody)
                // The header is added after body inside the same apply block, so both are on the
                // builder before buildRequest reads it.
                header(key = "X-PUBLIC-KEY", value = publicKey)
            }

            val response = paymentService.getHttpClient().post(paymentService.buildRequest(baseRequest, HttpMethod.Post))
            val responseJson = response.body<JsonElement>()
            // A Unit result type needs no decoding of the response body
            if (TokenizeReceiptResponse::class.qualifiedName == Unit::class.qualifiedName) {
                Unit as TokenizeReceiptResponse
            } else {
                jsonWithIgnoredUnknownKeys.decodeFromString(TokenizeReceiptResponse.serializer(), responseJson.toString())
            }
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to tokenize receipt for card token intent ID: $cardTokenIntentId", e)
            throw e
        }

        // This check sits outside the try. A reply whose data or id is null throws MHThrowable
        // with ErrorType.NETWORK without the tokenize failure log, and the verbose response log
        // below is skipped too. Example: a reply with data null produces the error "No card token
        // ID returned" rather than returning an empty string.
        val cardTokenId = result.data?.id ?: throw MHThrowable(
            message = "No card token ID returned",
            type = ErrorType.NETWORK,
        )

        DefaultLogManager.verbose("Response after tokenizing receipt: $result")
        DefaultLogManager.info("Successfully tokenized receipt, card token ID: $cardTokenId")
        return cardTokenId
    }


    /**
     * Posts a discount change to client/payments/intents/<intentId>/discount/update/ and decodes a
     * DiscountResponse. The endpoint and body calls are chained, so both return the builder. The
     * request and the decode form one expression inside the try, so a failure at any stage reaches
     * the same catch.
     */
    override suspend fun updateDiscount(
        intentId: String,
        discount: DiscountItem?
    ): DiscountResponse {
        DefaultLogManager.info("Start updating discount for payment intent ID: $intentId")
        DefaultLogManager.debug("Sending POST request to endpoint: /api/v1/client/payments/intents/$intentId/discount/update/")
        DefaultLogManager.debug("Discount: $discount")
        // The body is a one-entry map. A null discount is kept as a null value under the discount
        // key rather than dropping the key, so the map always has exactly one entry.
        val requestBody = mapOf("discount" to discount)
        DefaultLogManager.debug("Request Body: $requestBody")
        try {
            val response = jsonWithIgnoredUnknownKeys.decodeFromString<DiscountResponse>(
                paymentService.getHttpClient().post(
                    paymentService.buildRequest(RequestBuilder().endpoint("client/payments/intents/$intentId/discount/update/").body(requestBody), HttpMethod.Post)
                ).body<JsonElement>().toString()
            )
            DefaultLogManager.verbose("Response after updating discount: $response")
            DefaultLogManager.info("Successfully updated discount for payment intent ID: $intentId")
            return response
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to update discount for payment intent ID: $intentId", e)
            throw e
        }
    }

    /**
     * Follows the same flow as updateDiscount, posting to the fees/update/ path and decoding a
     * FeesResponse. The body map holds the list under fees, and an empty list is sent as it is,
     * with no check before sending.
     */
    override suspend fun updateFees(intentId: String, fees: List<FeeItem>): FeesResponse {
        DefaultLogManager.info("Start updating fees for payment intent ID: $intentId")
        DefaultLogManager.debug("Sending POST request to endpoint: /api/v1/client/payments/intents/$intentId/fees/update/")
        DefaultLogManager.debug("Fees: $fees")
        val requestBody = mapOf("fees" to fees)
        DefaultLogManager.debug("Request Body: $requestBody")
        try {
            val response = jsonWithIgnoredUnknownKeys.decodeFromString<FeesResponse>(
                paymentService.getHttpClient().post(
                    paymentService.buildRequest(RequestBuilder().endpoint("client/payments/intents/$intentId/fees/update/").body(requestBody), HttpMethod.Post)
                ).body<JsonElement>().toString()
            )
            DefaultLogManager.verbose("Response after updating fees: $response")
            DefaultLogManager.info("Successfully updated fees for payment intent ID: $intentId")
            return response
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to update fees for payment intent ID: $intentId", e)
            throw e
        }
    }

    /**
     * Attaches a bank account token to a payment intent by posting UseBankAccountTokenRequest to
     * the intent's bankaccount_token path. The reply is decoded directly with the reified
     * overload, without decodeIntent or a Unit branch.
     */
    override suspend fun useBankAccountToken(paymentIntentId: String, bankAccountTokenId: String): PaymentIntentData {
        DefaultLogManager.info("Start using bank account token for payment intent ID: $paymentIntentId with token ID: $bankAccountTokenId")
        val endPoint = Type.PAYMENT.resultSuffix + "$paymentIntentId/bankaccount_token/"
        DefaultLogManager.debug("Sending POST request to endpoint: $endPoint")
        val requestBody = UseBankAccountTokenRequest(bankAccountTokenId)
        DefaultLogManager.debug("Request Body: $requestBody")
        val response = try {
            jsonWithIgnoredUnknownKeys.decodeFromString<PaymentIntentData>(
                paymentService.getHttpClient().post(
                    paymentService.buildRequest(RequestBuilder().endpoint(endPoint).body(requestBody), HttpMethod.Post)
                ).body<JsonElement>().toString()
            )
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to use bank account token for payment intent ID: $paymentIntentId", e)
            throw e
        }
        DefaultLogManager.verbose("Response after using bank account token: $response")
        DefaultLogManager.info("Successfully used bank account token for payment intent ID: $paymentIntentId")
        return response
    }


    /**
     * Sets the payment method of an intent by posting UpdateMethodRequest to the intent's
     * update-method path. Named arguments fill the method name, the wallet flag and the plan
     * fields. A null installmentPlanData leaves both plan fields null, and a null useWalletBalance
     * is passed through as null.
     */
    override suspend fun usePaymentMethod(
        intentId: String,
        methodName: String,
        useWalletBalance: Boolean?,
        installmentPlanData: InstallmentPlanData?
    ): PaymentIntentData {
        DefaultLogManager.info("Start using payment method '$methodName' for intent ID: $intentId")
        DefaultLogManager.debug("Sending POST request to end point: ${Type.PAYMENT.resultSuffix}$intentId/update-method/")

        val requestBody = UpdateMethodRequest(
            paymentMethod = methodName,
            useWalletBalance = useWalletBalance,
            installmentId = installmentPlanData?.id,
            issuerCode = installmentPlanData?.issuerCode
        )
        DefaultLogManager.debug("Request Body: $requestBody")

        val decodedResponse: PaymentIntentData = try {
            val builder = RequestBuilder()
            builder.endpoint("${Type.PAYMENT.resultSuffix}$intentId/update-method/")
            if (builder.contents.any { it is RequestContent.Body<*> }) {
                throw IllegalStateException("You can pass only one body data inside the request")
            }
            builder.header(HttpHeaders.ContentType, "application/json")
            builder.contents.add(RequestContent.Body(requestBody, jsonWithIgnoredUnknownKeys.encodeToString(requestBody)))

            // The post extension sets the method, and the reply is read straight into a
            // JsonElement in the same chain.
            val response = paymentService.getHttpClient()
                .post(paymentService.buildRequest(builder, HttpMethod.Post))
                .body<JsonElement>()

            // A Unit result type has no body to decode
            if (PaymentIntentData::class.qualifiedName == Unit::class.qualifiedName) {
                Unit as PaymentIntentData
            } else {
                jsonWithIgnoredUnknownKeys.decodeFromString<PaymentIntentData>(response.toString())
            }
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to use payment method '$methodName' for intent ID: $intentId", e)
            throw e
        }

        DefaultLogManager.verbose("Response after using payment method '$methodName': $decodedResponse")
        DefaultLogManager.info("Successfully used payment method '$methodName' for intent ID: $intentId")

        return decodedResponse
    }

    /**
     * Works like usePaymentMethod for payouts. Only payoutMethod is named, so every other
     * UpdateMethodRequest parameter takes its default, and the reply is decoded into
     * PayoutDetails.
     */
    override suspend fun usePayoutMethod(intentId: String, methodName: String): PayoutDetails {
        DefaultLogManager.info("Start using payout method '$methodName' for intent ID: $intentId")
        DefaultLogManager.debug("Sending POST request to end point: ${Type.PAYOUT.resultSuffix}$intentId/update-method/")

        val requestBody = UpdateMethodRequest(
            payoutMethod = methodName
        )
        DefaultLogManager.debug("Request Body: $requestBody")

        val decodedResponse: PayoutDetails = try {
            val builder = RequestBuilder()
            builder.endpoint("${Type.PAYOUT.resultSuffix}$intentId/update-method/")
            if (builder.contents.any { it is RequestContent.Body<*> }) {
                throw IllegalStateException("You can pass only one body data inside the request")
            }
            builder.header(HttpHeaders.ContentType, "application/json")
            builder.contents.add(RequestContent.Body(requestBody, jsonWithIgnoredUnknownKeys.encodeToString(requestBody)))

            val response = paymentService.getHttpClient()
                .post(paymentService.buildRequest(builder, HttpMethod.Post))
                .body<JsonElement>()

            // A Unit result type has no body to decode
            if (PayoutDetails::class.qualifiedName == Unit::class.qualifiedName) {
                Unit as PayoutDetails
            } else {
                jsonWithIgnoredUnknownKeys.decodeFromString<PayoutDetails>(response.toString())
            }
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to use payout method '$methodName' for intent ID: $intentId", e)
            throw e
        }

        DefaultLogManager.verbose("Response after using payout method '$methodName': $decodedResponse")
        DefaultLogManager.info("Successfully used payout method '$methodName' for intent ID: $intentId")

        return decodedResponse
    }


    /**
     * Pays with a stored card by posting UseCardTokenRequest to the intent's card_token path. The
     * CVV is optional and is passed through as given, null included, while the log shows ***
     * whether or not it is null. The arguments are positional, so they must keep the constructor's
     * parameter order.
     */
    override suspend fun useSavedCard(
        paymentIntentId: String,
        cardTokenId: String,
        cvv: String?,
        useWalletBalance: Boolean?,
        installmentPlanData: InstallmentPlanData?,
    ): PaymentIntentData {
        DefaultLogManager.info("Start using saved card for payment intent ID: $paymentIntentId with card token ID: $cardTokenId")
        val endpoint = "${Type.PAYMENT.resultSuffix}$paymentIntentId/card_token/"
        DefaultLogManager.debug("Sending POST request to end point: $endpoint")
        // The card security code is never written to the log.
        DefaultLogManager.debug("CVV: ***")
        val request = UseCardTokenRequest(
            cardTokenId,
            cvv,
            useWalletBalance,
            installmentPlanData?.id,
            installmentPlanData?.issuerCode,
        )
        DefaultLogManager.debug(
            "Request Body: UseCardTokenRequest(cardTokenId=$cardTokenId, cvv=***, useWalletBalance=$useWalletBalance, " +
                "installmentPlanId=${installmentPlanData?.id}, issuerCode=${installmentPlanData?.issuerCode})",
        )
        val data = try {
            jsonWithIgnoredUnknownKeys.decodeFromString<PaymentIntentData>(
                paymentService.getHttpClient().post(
                    paymentService.buildRequest(RequestBuilder().endpoint(endpoint).body(request), HttpMethod.Post)
                ).body<JsonElement>().toString()
            )
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to use saved card for payment intent ID: $paymentIntentId", e)
            throw e
        }
        DefaultLogManager.verbose("Response after using saved card: $data")
        DefaultLogManager.info("Successfully used saved card for payment intent ID: $paymentIntentId")
        return data
    }

    /**
     * Switches an intent to the self-serve wallet by posting to a fixed SELFSERVE_WALLET segment
     * under the intent path; pi_7 gives the PAYMENT resultSuffix followed by
     * pi_7/SELFSERVE_WALLET/. The intent ID is the only input.
     */
    override suspend fun useSelfWallet(
        paymentIntentId: String,
    ): PaymentIntentData {
        DefaultLogManager.info("Start using self wallet for payment intent ID: $paymentIntentId")
        val endpoint = "${Type.PAYMENT.resultSuffix}$paymentIntentId/SELFSERVE_WALLET/"
        DefaultLogManager.debug("Sending POST request to end point: $endpoint")
        // The request flag is the literal true, so callers cannot turn it off through this method.
        val request = UseSelfWalletRequest(true)
        DefaultLogManager.debug(
            "Request Body: $request",
        )
        val data = try {
            jsonWithIgnoredUnknownKeys.decodeFromString<PaymentIntentData>(
                paymentService.getHttpClient().post(
                    paymentService.buildRequest(RequestBuilder().endpoint(endpoint).body(request), HttpMethod.Post)
                ).body<JsonElement>().toString()
            )
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to use self wallet for payment intent ID: $paymentIntentId", e)
            throw e
        }
        DefaultLogManager.verbose("Response after using self wallet: $data")
        DefaultLogManager.info("Successfully used self wallet for payment intent ID: $paymentIntentId")
        return data
    }
}
