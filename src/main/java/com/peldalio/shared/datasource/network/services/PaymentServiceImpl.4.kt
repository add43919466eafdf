package com.peldalio.shared.datasource.network.services

import com.peldalio.shared.datasource.network.base.BaseService
import com.peldalio.shared.datasource.network.model.payout.PayoutDetails
import com.peldalio.shared.datasource.network.model.subscription.PlanResponse
import com.peldalio.shared.datasource.network.model.subscription.SubscriptionPlanGroupsResponse
import com.peldalio.shared.datasource.network.model.subscription.SubscriptionPlanGroupsServerResponse
import com.peldalio.shared.datasource.network.model.subscription.SubscriptionPlansRoot
import com.peldalio.shared.datasource.network.requestbuilder.RequestBuilder
import com.peldalio.shared.datasource.services.PaymentService
import com.peldalio.shared.di.PeldaLioStore
import com.peldalio.shared.securevault.exceptions.VaultCollectNetworkError
import com.peldalio.shared.util.DefaultLogManager
import com.peldalio.shared.util.Type
import io.ktor.http.HttpMethod

/**
 * Each method logs its start, issues one GET through the wrapped BaseService, and logs the result
 * or the failure.
 */
internal class PaymentServiceImpl(
    private val paymentService: BaseService,
) : PaymentService {

    override suspend fun getPayoutInformation(payoutIntentId: String?): PayoutDetails {
        DefaultLogManager.info(message = "Start fetching payout information for payout intent ID: $payoutIntentId")
        // A null payoutIntentId is concatenated as the text "null", so the request is still sent.
        val endpoint = Type.PAYOUT.resultSuffix + payoutIntentId
        DefaultLogManager.debug(message = "Sending GET request to end point: $endpoint")

        val response: PayoutDetails =
            try {
                // build the RequestBuilder that will be used for the request
                val requestBuilder = RequestBuilder().apply {
                    // The path always ends with a slash after the intent ID.
                    endpoint("$endpoint/")
                }

                paymentService
                    .buildRequestAndGetResponse(requestBuilder, HttpMethod.Get)
            } catch (e: Throwable) {
                DefaultLogManager.error(message = "Failed to fetch payout information for payout intent ID: $payoutIntentId", throwable = e)

                // Rethrown unchanged after logging, so callers see the original throwable,
                // including coroutine cancellation.
                throw e
            }

        DefaultLogManager.verbose("Payout details response: $response")
        DefaultLogManager.info("Successfully fetched payout information for payout intent ID: $payoutIntentId")

        return response
    }

    override suspend fun getSubscriptionPlanGroups(
        limit: Int?,
        offset: Int?,
        currency: String?,
    ): SubscriptionPlanGroupsResponse {
        DefaultLogManager.info(message = "Start fetching subscription plan groups with limit: $limit, offset: $offset, currency: $currency")

        // Get publicKey from PeldaLioStore
        val publicKey = PeldaLioStore.publicKey
        // A missing public key fails before any request is built or sent.
        if (publicKey == null) {
            throw VaultCollectNetworkError.MissingPublicKey
        }
        DefaultLogManager.debug(message = "Using public key: $publicKey")

        val endpoint = "subscriptions/plan-groups/"

        // The server's next/previous links are reduced to booleans below, so a null next gives
        // hasNext = false and a non-null one gives true.
        val serverResponse: SubscriptionPlanGroupsServerResponse =
            try {
                // build the RequestBuilder that will be used for the request
                val requestBuilder =
                    RequestBuilder().apply {
                        // endpoint for the request
                        endpoint(endpoint)

                        // Plans are always requested inline with their groups.
                        query("include_plans", "true")

                        // Optional: add limit if provided
                        limit?.let {
                            // Null paging or currency values are left out of the query rather than
                            // sent empty.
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

                paymentService
                    .buildRequestAndGetResponse(requestBuilder, HttpMethod.Get)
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
                data = serverResponse.results,
            )

        DefaultLogManager.verbose("Response after fetching subscription plan groups: $response")
        DefaultLogManager.info("Successfully fetched subscription plan groups")

        return response
    }

    override suspend fun getSubscriptionPlans(
        planGroupId: String?,
        customerId: String?,
    ): List<PlanResponse> {
        DefaultLogManager.info(message = "Start getting subscription plans for embed id: $planGroupId and customer id: $customerId")

        // Null IDs become the text "null" in the path and query.
        val endpoint = "client/subscriptions/embeds/" + planGroupId + "/"

        val subscriptionQuery =
            "customer=$customerId"

        // The customer query is embedded in the endpoint string itself rather than added through
        // query().
        val fullUrl = "$endpoint?$subscriptionQuery"

        DefaultLogManager.debug(message = "Sending get request to end point: $fullUrl")

        val subscriptionPlansRootData =
            try {
                // build the RequestBuilder that will be used for the request
                val requestBuilder = RequestBuilder().apply {
                    endpoint(fullUrl)
                }

                paymentService
                    .buildRequestAndGetResponse<SubscriptionPlansRoot>(requestBuilder, HttpMethod.Get)
            } catch (e: Throwable) {
                DefaultLogManager.error(
                    message = "Failed to fetch subscription plans for embedId: $planGroupId",
                    throwable = e,
                )
                throw e
            }

        // A missing level anywhere in the response chain yields an empty list, never null.
        val plans =
            subscriptionPlansRootData.data?.actionData?.embedDetails?.plans.orEmpty()

        DefaultLogManager.info(message = "Successfully fetched subscription plans")
        return plans
    }
}
