/*
 * Turns the values held for secure card fields into a vault tokenization request, then hands the
 * vault result on to payment calls. collectCardData picks an access token: the caller's token, or
 * one fetched from the payment service using the stored public key. It then builds CardFields from
 * the field map and posts them to the vault service. The returned VaultData is what pay,
 * createCardToken and binLookup take, and each of those calls the payment service directly.
 */
package com.peldalio.shared.securevault.collectors

import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlanData
import com.peldalio.shared.datasource.network.model.vault.CardFields
import com.peldalio.shared.datasource.network.model.vault.VaultData
import com.peldalio.shared.datasource.services.PaymentService
import com.peldalio.shared.datasource.services.VaultService
import com.peldalio.shared.di.PeldaLioStore
import com.peldalio.shared.securevault.exceptions.VaultCollectNetworkError
import com.peldalio.shared.securevault.fields.FieldType
import com.peldalio.shared.util.DefaultLogManager
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class CardDataCollector(
    private val vaultService: VaultService,
    private val paymentService: PaymentService,
) {

    /**
     * Holder name and card number come from unformatted values, while expiry and CVV come from
     * formatted values. A field type missing from the map gives a null property. Card number,
     * expiry and CVV have Arabic-Indic digits mapped to Latin digits, so "٠٥" becomes "05", but
     * the holder name is passed unchanged.
     */
    private fun createCardDetails(store: Map<FieldType, FieldValue>): CardFields =
        CardFields(
            cardHolderName = store[FieldType.CARD_HOLDER_NAME]?.unformattedValue,
            cardNumber = store[FieldType.CARD_NUMBER]?.unformattedValue?.convertArabicNumbersToEnglish(),
            expireMonth = store[FieldType.EXPIRE_MONTH]?.formattedValue?.convertArabicNumbersToEnglish(),
            expireYear = store[FieldType.EXPIRE_YEAR]?.formattedValue?.convertArabicNumbersToEnglish(),
            cvv = store[FieldType.CVV]?.formattedValue?.convertArabicNumbersToEnglish(),
        )

    private suspend fun generateAccessToken(publicKey: String): String {
        // A null response body and a null accessToken both end in TokenizationError, so this never
        // returns null.
        val token =
            paymentService.generateAccessToken(publicKey).data?.accessToken
                ?: throw VaultCollectNetworkError.TokenizationError

        DefaultLogManager.debug("Obtained access token")

        return token
    }

    /**
     * Collects card data and token.
     */
    internal suspend fun collectCardData(
        store: Map<FieldType, FieldValue>,
        token: String? = null,
        isTempToken: Boolean? = null
    ): VaultData {
        DefaultLogManager.debug("Collecting card data")

        // A non-null token skips both the public key lookup and the network call. Only when token
        // is null is PeldaLioStore.publicKey needed, and if it is absent MissingPublicKey is
        // thrown before any request is made.
        val accessToken = token ?: run {
            val publicKey = PeldaLioStore.publicKey
            if (publicKey == null) {
                throw VaultCollectNetworkError.MissingPublicKey
            }

            DefaultLogManager.debug("Using public key: $publicKey")

            generateAccessToken(publicKey)
        }

        DefaultLogManager.debug("Using access token")

        val cardDetails = createCardDetails(store)

        // Any failure from postTokens is logged and rethrown unchanged, including coroutine
        // cancellation, because Throwable is caught.
        return try {
            val response = vaultService.postTokens(accessToken, cardDetails, isTempToken)
            DefaultLogManager.info("Successfully collected card data")
            response
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to collect card data", e)
            throw e
        }
    }

    /**
     * Triggers payment processing.
     */
    internal suspend fun pay(
        intentId: String,
        cardData: VaultData,
        saveCard: Boolean,
        billingFields: Map<String, String>? = null,
        shippingFields: Map<String, String>? = null,
        installmentPlanData: InstallmentPlanData? = null
    ) = paymentService.submitForm(
        intentId = intentId,
        currentSelectedMethod = "CARD",
        cardFields = null,
        billingFields = billingFields,
        shippingFields = shippingFields,
        vaultData = cardData,
        saveCard = saveCard,
        installmentPlanData = installmentPlanData
    )

    /**
     * The vault data is copied with isTempToken forced to true, whatever the caller's copy held.
     */
    internal suspend fun createCardToken(cardIntentId: String, cardData: VaultData) =
        paymentService.createCardToken(cardIntentId, cardData.copy(isTempToken = true))

    internal suspend fun binLookup(cardData: VaultData) = paymentService.getCardBinLookup(cardData)
}
