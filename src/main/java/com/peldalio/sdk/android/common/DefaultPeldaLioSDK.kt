/*
 * Implements the PeldaLioSDK facade by forwarding nearly every data call to one IntentUseCase,
 * which is built lazily from the PaymentInformationModule registered in the Koin app that the
 * constructor starts. Many forwarding methods share one wrapper: an info log before the call, a
 * success log in also or run, and an error log followed by rethrow; the others pass results and
 * exceptions through untouched. Settings such as the Google Pay config, public key, locale, log
 * severity, card form configuration and version go to process-wide singletons, not to instance
 * fields. The render methods never touch the use case; they only launch the caller's
 * ActivityResultLauncher with the parameters the embed screen needs.
 */
package com.peldalio.sdk.android.common

import com.peldalio.sdk.android.common.locale.SDKLocale
import com.peldalio.sdk.android.common.locale.toLocale
import com.peldalio.sdk.android.core.IntentCreationParams
import com.peldalio.sdk.android.core.PeldaLioSDK
import com.peldalio.sdk.android.di.PeldaLioKoinApp
import com.peldalio.sdk.android.googlePay.NativeGooglePayConfig
import com.peldalio.sdk.android.model.IntentDetails
import com.peldalio.sdk.android.model.MethodsResult
import com.peldalio.sdk.android.model.embed.EmbedStyle
import com.peldalio.sdk.android.model.receipt.NativePayReceipt
import com.peldalio.sdk.android.utils.PeldaLioSDKConfiguration
import com.peldalio.shared.datasource.network.model.IntentOperation
import com.peldalio.shared.datasource.network.model.common.MethodMetaData
import com.peldalio.shared.datasource.network.model.customfields.CustomFieldValue
import com.peldalio.shared.datasource.network.model.discount.DiscountData
import com.peldalio.shared.datasource.network.model.discount.DiscountItem
import com.peldalio.shared.datasource.network.model.fees.FeeItem
import com.peldalio.shared.datasource.network.model.fees.FeesData
import com.peldalio.shared.datasource.network.model.payment.IntentStateDetails
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlan
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlanData
import com.peldalio.shared.datasource.network.model.payment.methods.IntentMethods
import com.peldalio.shared.datasource.network.model.payment.methods.MethodType
import com.peldalio.shared.datasource.network.model.subscription.SubscriptionPlanGroupsResponse
import com.peldalio.shared.datasource.network.model.vault.CardFieldState
import com.peldalio.shared.datasource.network.model.vault.CardFormState
import com.peldalio.shared.datasource.network.model.vault.VaultData
import com.peldalio.shared.di.PeldaLioStore
import com.peldalio.shared.di.PaymentInformationModule
import com.peldalio.shared.localization.LocalizationManager
import com.peldalio.shared.securevault.fields.FieldType
import com.peldalio.shared.securevault.models.CardFormConfiguration
import com.peldalio.shared.util.DefaultLogManager
import com.newrelic.agent.android.instrumentation.Instrumented

import androidx.activity.result.ActivityResultLauncher

/**
 * The only per-instance state is the lazy use case; every setting written by the setters lives in
 * shared objects, so a second instance sees and overwrites the same values.
 */
@Instrumented
class DefaultPeldaLioSDK : PeldaLioSDK {

    /**
     * The lazy delegate defers the Koin lookup until first use. A plain initializer would run
     * before the init block below, so it would query Koin before PeldaLioKoinApp.init() had run.
     */
    private val intentUseCase: IntentUseCase by lazy {
        // If Koin cannot resolve the module, the exception surfaces from whichever SDK call first
        // reads intentUseCase; a Kotlin lazy whose initializer throws caches nothing and tries
        // again on the next access.
        val paymentInfoModule = PeldaLioKoinApp.app.get<PaymentInformationModule>()
        IntentUseCase(paymentInfoModule)
    }

    /**
     * DefaultLogManager is called before PeldaLioKoinApp.init(), so the logger must work without
     * Koin being started.
     */
    init {
        DefaultLogManager.info("Initializing DefaultPeldaLioSDK")
        PeldaLioKoinApp.init()
    }

    @Throws(Throwable::class)
    override suspend fun getIntentDetails(
        intentId: String,
        intentType: IntentType
    ): IntentDetails? {
        DefaultLogManager.info("Retrieving intent details for intentId: $intentId, intentType: $intentType")
        // Catching Throwable also catches CancellationException, which is logged as an error and
        // then rethrown, so coroutine cancellation still propagates.
        try {
            return intentUseCase.getIntentDetails(intentId, intentType).also {
                DefaultLogManager.info("Successfully retrieved intent details")
            }
        } catch (e: Throwable) {
            DefaultLogManager.error("Error retrieving intent details: ${e.message}", e)
            throw e
        }
    }

    /**
     * This overload asks for methods without an existing intent; amount and the other filters may
     * be null and are forwarded by name unchanged.
     */
    override suspend fun getMethods(
        currency: String,
        amount: Double?,
        customerId: String?,
        flowId: String?,
        operation: IntentOperation?,
        customFields: Map<String, CustomFieldValue>?,
    ): IntentMethods {
        DefaultLogManager.info("Retrieving available methods for currency: $currency, amount: $amount, customerId: $customerId, flowId: $flowId")
        try {
            return intentUseCase.getMethods(
                currency = currency,
                amount = amount,
                customerId = customerId,
                flowId = flowId,
                operation = operation,
                customFields = customFields
            ).also {
                DefaultLogManager.info("Successfully retrieved intent methods")
            }
        } catch (e: Throwable) {
            DefaultLogManager.error("Error retrieving intent methods: ${e.message}", e)
            throw e
        }
    }

    /**
     * This overload looks up methods for an intent that already exists, identified by id and type.
     */
    override suspend fun getMethods(intentId: String, intentType: IntentType): IntentMethods {
        DefaultLogManager.info("Retrieving intent methods for intentId: $intentId, intentType: $intentType")
        try {
            return intentUseCase.getMethods(intentId, intentType).also {
                DefaultLogManager.info("Successfully retrieved intent methods")
            }
        } catch (e: Throwable) {
            DefaultLogManager.error("Error retrieving intent methods: ${e.message}", e)
            throw e
        }
    }

    override suspend fun proceedWithMethod(
        intentId: String,
        intentType: IntentType,
        selectedMethodId: String,
        methodType: MethodType,
        methodMetaData: MethodMetaData?,
        useWalletBalance: Boolean?,
        installmentPlanData: InstallmentPlanData?
    ): MethodsResult {
        DefaultLogManager.info("Proceeding with method for intentId: $intentId, selectedMethodId: $selectedMethodId, methodType: $methodType")
        try {
            // The use case takes intentType fourth, after methodType, not second as in this
            // method's parameter list; the arguments are positional, so reordering either side
            // silently swaps values. The use case returns a pair, which run repackages as
            // MethodsResult(first, second).
            return intentUseCase.proceedWithMethod(
                intentId, selectedMethodId, methodType, intentType,methodMetaData,useWalletBalance, installmentPlanData
            ).run {
                DefaultLogManager.info("Successfully proceeded with method")
                MethodsResult(first, second)
            }
        } catch (e: Throwable) {
            DefaultLogManager.error("Error proceeding with method: ${e.message}", e)
            throw e
        }
    }

    override suspend fun submitForm(
        intentId: String,
        selectedMethod: String,
        billingData: Map<String, String>?,
        shippingData: Map<String, String>?,
        cardData: VaultData?,
        saveCard: Boolean?,
        installmentPlanData: InstallmentPlanData?
    ): IntentDetails? {
        // Only the intent id and method are logged; billing, shipping and card data are not
        // written to the log.
        DefaultLogManager.info("Submitting form for intentID: $intentId, selectedMethod: ${selectedMethod}")
        try {
            return intentUseCase.submitForm(
                intentId,
                selectedMethod,
                billingData,
                shippingData,
                cardData,
                saveCard = saveCard,
                installmentPlanData = installmentPlanData
            ).also {
                DefaultLogManager.info("Successfully submitted form")
            }
        } catch (e: Throwable) {
            DefaultLogManager.error("Error submitting form: ${e.message}", e)
            throw e
        }
    }

    override suspend fun submitCardCVV(
        intentId: String,
        cvv: String,
        installmentPlanData: InstallmentPlanData?
    ): IntentDetails? {
        // The CVV value is not included in the log line, only the intent id.
        DefaultLogManager.info("Submitting CVV for intentId: $intentId")
        try {
            return intentUseCase.submitCardCVV(intentId, cvv, installmentPlanData).also {
                DefaultLogManager.info("Successfully submitted CVV")
            }
        } catch (e: Throwable) {
            DefaultLogManager.error("Error submitting CVV: ${e.message}", e)
            throw e
        }
    }

    override suspend fun submitPaymentReceipt(
        intentId: String,
        receipt: NativePayReceipt
    ): IntentDetails? {
        DefaultLogManager.info("Submitting payment receipt for intentId: $intentId")
        try {
            // The receipt wrapper is unpacked here, so the use case receives the raw receipt and
            // its billing data as separate arguments.
            return intentUseCase.submitPaymentReceipt(
                intentId,
                receipt.receipt,
                receipt.receiptBillingData
            ).also {
                DefaultLogManager.info("Successfully submitted payment receipt")
            }
        } catch (e: Throwable) {
            DefaultLogManager.error("Error submitting payment receipt: ${e.message}", e)
            throw e
        }
    }

    /**
     * Unlike the wrapped calls, this and the next few methods have no logging or try/catch; any
     * exception reaches the caller without an error log line.
     */
    override suspend fun updateDiscount(
        intentId: String,
        discount: DiscountItem
    ): DiscountData? {
        return intentUseCase.updateDiscount(intentId, discount)
    }

    override suspend fun updateFees(intentId: String, fees: List<FeeItem>): FeesData? {
        return intentUseCase.updateFees(intentId, fees)
    }

    /**
     * This call is not suspending, so it runs on the caller's thread and returns the field state
     * at once.
     */
    override fun updateCardField(fieldType: FieldType, currentValue: String): CardFieldState {
        return intentUseCase.updateCardField(fieldType, currentValue)
    }

    override suspend fun createCardToken(
        cardIntentId: String,
        cardData: VaultData
    ): IntentStateDetails? {
        return intentUseCase.createCardToken(cardIntentId, cardData)
    }

    /**
     * The result comes from the use case's validation of the card form fields; this method adds
     * nothing to it.
     */
    override fun isValidCardForm(): CardFormState {
        return intentUseCase.validateCardFormFields()
    }

    /**
     * Only the token id is logged; the intent secret passed alongside it is not.
     */
    override suspend fun deleteSavedCard(cardTokenId: String, intentSecret: String) {
        DefaultLogManager.info("Deleting saved card with cardTokenId: $cardTokenId")
        try {
            intentUseCase.deleteSavedCard(cardTokenId, intentSecret)
            DefaultLogManager.info("Successfully deleted saved card")
        } catch (e: Throwable) {
            DefaultLogManager.error("Error deleting saved card: ${e.message}", e)
            throw e
        }
    }

    override suspend fun collectCardForm(token: String?): VaultData? {
        // The use case's result is returned as is, and nothing is logged here.
        return intentUseCase.collectCardForm(token)
    }

    /**
     * The config is read from PeldaLioSDKConfiguration, so it returns whatever any instance last
     * set there.
     */
    override fun getNativeGooglePayConfig(): NativeGooglePayConfig {
        return PeldaLioSDKConfiguration.googlePayConfig
    }

    /**
     * Assigning here replaces the shared Google Pay config for all instances in the process.
     */
    override fun setNativeGooglePayConfig(nativeGooglePayConfig: NativeGooglePayConfig) {
        DefaultLogManager.info("set native Google Pay config")
        PeldaLioSDKConfiguration.googlePayConfig = nativeGooglePayConfig
    }

    override fun renderForm(
        intentId: String,
        intentType: IntentType,
        embedStyle: EmbedStyle?,
        launcher: ActivityResultLauncher<IntentCreationParams>
    ) {
        DefaultLogManager.info("Rendering form for intentId: $intentId, intentType: $intentType")
        // A plain form passes a null URL and both trailing flags as false; renderUrl sets the
        // first flag to true and supplies the URL, and renderSubscriptionEmbed sets only the
        // second flag.
        launcher.launch(IntentCreationParams(intentId, intentType, embedStyle, null, false, false))
    }

    override fun renderUrl(
        url: String,
        intentId: String,
        intentType: IntentType,
        embedStyle: EmbedStyle?,
        launcher: ActivityResultLauncher<IntentCreationParams>
    ) {
        DefaultLogManager.info("Rendering URL: $url, intentType: $intentType")
        // The URL is both logged and carried in the params; here the intent id is not logged,
        // unlike in renderForm.
        launcher.launch(IntentCreationParams(intentId, intentType, embedStyle, url, true, false))
    }

    override fun renderSubscriptionEmbed(
        intentId: String,
        embedStyle: EmbedStyle?,
        launcher: ActivityResultLauncher<IntentCreationParams>
    ) {
        DefaultLogManager.info("Rendering subscription embed for intentId: $intentId")
        // Subscriptions are rendered as payment intents
        launcher.launch(IntentCreationParams(intentId, IntentType.Payment, embedStyle, null, false, true))
    }

    /**
     * This launcher takes a String, so the embed receives only the intent id and no type or style.
     */
    override fun renderCreateBankAccountTokenEmbed(intentId: String, launcher: ActivityResultLauncher<String>) {
        DefaultLogManager.info("Rendering bank account token embed for intentId: $intentId")
        launcher.launch(intentId)
    }

    /**
     * Unlike submitForm, card data and both address maps are required here; callers must pass
     * empty maps instead of null. No logging or error wrapping is applied.
     */
    override suspend fun pay(
        intentId: String,
        cardData: VaultData,
        saveCard: Boolean,
        billingData: Map<String, String>,
        shippingData: Map<String, String>,
        installmentPlanData: InstallmentPlanData?
    ): IntentDetails? {
        return intentUseCase.pay(
            intentId,
            cardData = cardData,
            saveCard = saveCard,
            billingData = billingData,
            shippingData = shippingData,
            installmentPlanData = installmentPlanData
        )
    }

    /**
     * The SDK's own locale type is converted with toLocale before reaching the shared
     * LocalizationManager.
     */
    override fun setLocale(locale: SDKLocale){
        LocalizationManager.updateLocale(locale.toLocale())
    }

    /**
     * Both log lines are emitted before setSeverity, so they are filtered by the previous
     * severity; for example, raising verbosity from a quiet level may drop the message announcing
     * the change itself.
     */
    override fun setLogLevel(logLevel: LogLevel) {
        val manager = DefaultLogManager
        manager.info("Setting log level to: $logLevel")
        manager.logDeviceInfo()
        manager.setSeverity(logLevel.toLoggerSeverity())
    }

    /**
     * The key value is deliberately absent from the log message; only the fact that it was set is
     * recorded.
     */
    override fun setPublicKey(publicKey: String) {
        DefaultLogManager.info("set public API key")
        PeldaLioStore.setPublicKey(publicKey)
    }

    override suspend fun resetSelectedMethod(
        intentId: String,
        intentType: IntentType
    ): MethodsResult {
        DefaultLogManager.info("Resetting selected method for intentId: $intentId, intentType: $intentType")
        try {
            // As in proceedWithMethod, the use case returns a pair that is repackaged as
            // MethodsResult(first, second).
            return intentUseCase.resetSelectedMethod(intentId, intentType).run {
                DefaultLogManager.info("Successfully reset selected method")
                MethodsResult(first, second)
            }
        } catch (e: Throwable) {
            DefaultLogManager.error("Error resetting selected method: ${e.message}", e)
            throw e
        }
    }

    /**
     * first6Digits may be null, in which case the lookup relies on amount and currency alone.
     */
    override suspend fun getInstallmentPlans(amount: Double, currency: String, first6Digits: String?): List<InstallmentPlan> {
        return intentUseCase.getInstallmentPlans(amount, currency, first6Digits)
    }

    override suspend fun selectInstallmentPlan(intentId: String, installmentPlanData: InstallmentPlanData): IntentDetails? {
        return intentUseCase.selectInstallmentPlan(intentId, installmentPlanData)
    }

    /**
     * Null limit, offset or currency are passed through as is; any defaulting happens in the use
     * case.
     */
    override suspend fun getSubscriptionPlanGroups(
        limit: Int?,
        offset: Int?,
        currency: String?
    ): SubscriptionPlanGroupsResponse {
        DefaultLogManager.info("Retrieving subscription plan groups with limit: $limit, offset: $offset, currency: $currency")
        try {
            return intentUseCase.getSubscriptionPlanGroups(limit, offset, currency).also {
                DefaultLogManager.info("Successfully retrieved subscription plan groups")
            }
        } catch (e: Throwable) {
            DefaultLogManager.error("Error retrieving subscription plan groups: ${e.message}", e)
            throw e
        }
    }

    /**
     * The return type is inferred from the use case, so changing that method's result type changes
     * this public signature too.
     */
    override suspend fun getSubscriptionPlans(
        planGroupId: String,
        customerId: String
    ) = intentUseCase.getSubscriptionPlans(planGroupId, customerId)

    /**
     * Selection is keyed by plan group, customer and plan, not by an intent id, and the result is
     * the intent's details.
     */
    override suspend fun selectSubscriptionPlan(
        planGroupId: String,
        customerId: String,
        planId: String
    ): IntentDetails? {
        return intentUseCase.selectSubscriptionPlan(planGroupId, customerId, planId)
    }

    override fun setVersionName(versionName: String) {
        // This stores the version in the shared PeldaLioStore, so it applies to every instance.
        PeldaLioStore.setCrossPlatformVersion(versionName)
    }

    /**
     * Looks up card details from collected card data; the overload below takes no argument and
     * leaves the data source to the use case.
     */
    override suspend fun binLookup(cardData: VaultData) = intentUseCase.binLookup(cardData)

    override suspend fun binLookup() = intentUseCase.binLookup()

    /**
     * The configuration goes into the shared PeldaLioStore, so it affects card forms created
     * through any instance.
     */
    override fun setCardFormConfiguration(configuration: CardFormConfiguration) {
        PeldaLioStore.setCardFormConfiguration(configuration)
    }
}
