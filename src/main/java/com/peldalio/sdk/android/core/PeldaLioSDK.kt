/*
 * Declares the public contract of the SDK: key and locale setup, intent and method lookup,
 * discount, fee, installment and subscription calls, card vault and BIN operations, and embedded
 * screens started through activity result launchers. Server-style operations are suspend functions
 * and must run inside a coroutine, while configuration, card-field and rendering calls are plain
 * functions. Functions marked @Throws(Throwable::class) expose a checked Throwable to Java
 * callers, while Kotlin callers are not forced to catch it. Default argument values declared here
 * carry over to every implementation, because overrides cannot restate them.
 */
package com.peldalio.sdk.android.core

import com.peldalio.sdk.android.common.IntentType
import com.peldalio.sdk.android.common.LogLevel
import com.peldalio.sdk.android.common.locale.SDKLocale
import com.peldalio.sdk.android.googlePay.NativeGooglePayConfig
import com.peldalio.sdk.android.model.IntentDetails
import com.peldalio.sdk.android.model.MethodsResult
import com.peldalio.sdk.android.model.embed.EmbedStyle
import com.peldalio.sdk.android.model.receipt.NativePayReceipt
import com.peldalio.shared.datasource.network.model.IntentOperation
import com.peldalio.shared.datasource.network.model.common.MethodMetaData
import com.peldalio.shared.datasource.network.model.customfields.CustomFieldValue
import com.peldalio.shared.datasource.network.model.discount.DiscountData
import com.peldalio.shared.datasource.network.model.discount.DiscountItem
import com.peldalio.shared.datasource.network.model.fees.FeeItem
import com.peldalio.shared.datasource.network.model.fees.FeesData
import com.peldalio.shared.datasource.network.model.payment.IntentStateDetails
import com.peldalio.shared.datasource.network.model.payment.LookupData
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlan
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlanData
import com.peldalio.shared.datasource.network.model.payment.methods.IntentMethods
import com.peldalio.shared.datasource.network.model.payment.methods.MethodType
import com.peldalio.shared.datasource.network.model.subscription.SubscriptionPlan
import com.peldalio.shared.datasource.network.model.subscription.SubscriptionPlanGroupsResponse
import com.peldalio.shared.datasource.network.model.vault.CardFieldState
import com.peldalio.shared.datasource.network.model.vault.CardFormState
import com.peldalio.shared.datasource.network.model.vault.VaultData
import com.peldalio.shared.securevault.fields.FieldType
import com.peldalio.shared.securevault.models.CardFormConfiguration
import com.newrelic.agent.android.instrumentation.Instrumented
import androidx.activity.result.ActivityResultLauncher

@Instrumented
interface PeldaLioSDK {
  /**
   * This is a plain function, so the key can be set before any coroutine starts, and any failure
   * surfaces as a thrown exception rather than as a return value.
   */
  @Throws(Throwable::class)
  fun setPublicKey(publicKey: String)

  /**
   * The return type is non-null, so an implementation must supply a config even if
   * setNativeGooglePayConfig has never been called.
   */
  fun getNativeGooglePayConfig(): NativeGooglePayConfig

  fun setNativeGooglePayConfig(nativeGooglePayConfig: NativeGooglePayConfig)

  /**
   * A null result is part of the contract, so callers must handle an intent with no details, and
   * intentType falls back to Payment when omitted.
   */
  @Throws(Throwable::class)
  suspend fun getIntentDetails(
    intentId: String,
    intentType: IntentType = IntentType.Payment
  ): IntentDetails?

  @Throws(Throwable::class)
  fun setVersionName(versionName: String)

  /**
   * This overload looks methods up by an existing intent id, unlike the later overload that takes
   * currency, amount and other filter values instead.
   */
  @Throws(Throwable::class)
  suspend fun getMethods(
    intentId: String,
    intentType: IntentType = IntentType.Payment
  ): IntentMethods

  /**
   * It returns MethodsResult, the same type as proceedWithMethod, so a caller can handle both
   * through one result path.
   */
  @Throws(Throwable::class)
  suspend fun resetSelectedMethod(
    intentId: String,
    intentType: IntentType = IntentType.Payment
  ): MethodsResult

  /**
   * Discount and fee updates take the intent id plus the new items, and both may return null,
   * which callers must tolerate.
   */
  @Throws(Throwable::class)
  suspend fun updateDiscount(
    intentId: String,
    discount: DiscountItem
  ): DiscountData?

  @Throws(Throwable::class)
  suspend fun updateFees(
    intentId: String,
    fees: List<FeeItem>
  ): FeesData?

  @Throws(Throwable::class)
  suspend fun pay(
    intentId: String,
    cardData: VaultData,
    saveCard: Boolean,
    billingData: Map<String, String>,
    shippingData: Map<String, String>,
    installmentPlanData: InstallmentPlanData? = null,
  ): IntentDetails?

  @Throws(Throwable::class)
  suspend fun createCardToken(
    cardIntentId: String,
    cardData: VaultData
  ): IntentStateDetails?

  @Throws(Throwable::class)
  suspend fun getInstallmentPlans(
    amount: Double,
    currency: String,
    first6Digits: String?
  ): List<InstallmentPlan>

  /**
   * The plan is required here, whereas pay, submitForm, proceedWithMethod and submitCardCVV take
   * installmentPlanData as optional with a null default.
   */
  @Throws(Throwable::class)
  suspend fun selectInstallmentPlan(
    intentId: String,
    installmentPlanData: InstallmentPlanData
  ): IntentDetails?

  @Throws(Throwable::class)
  suspend fun getMethods(
    currency: String,
    amount: Double? = null,
    customerId: String? = null,
    flowId: String? = null,
    operation: IntentOperation? = null,
    customFields: Map<String, CustomFieldValue>?
  ): IntentMethods

  /**
   * The parameter order is planGroupId, customerId, planId, and getSubscriptionPlans shares the
   * first two, so positional calls must keep that order.
   */
  @Throws(Throwable::class)
  suspend fun selectSubscriptionPlan(
    planGroupId: String,
    customerId: String,
    planId: String
  ): IntentDetails?

  @Throws(Throwable::class)
  suspend fun getSubscriptionPlans(
    planGroupId: String,
    customerId: String
  ): List<SubscriptionPlan>

  /**
   * All three parameters are nullable with defaults of 10, 0 and null, so a bare call passes limit
   * 10 and offset 0, while an explicit null replaces the default.
   */
  @Throws(Throwable::class)
  suspend fun getSubscriptionPlanGroups(
    limit: Int? = 10,
    offset: Int? = 0,
    currency: String? = null
  ): SubscriptionPlanGroupsResponse


  /**
   * Only intentId and selectedMethod are required, and billing, shipping, card data and saveCard
   * are nullable, so a caller may pass null for any of them.
   */
  @Throws(Throwable::class)
  suspend fun submitForm(
    intentId: String,
    selectedMethod: String,
    billingData: Map<String, String>?,
    shippingData: Map<String, String>?,
    cardData: VaultData?,
    saveCard: Boolean?,
    installmentPlanData: InstallmentPlanData? = null
  ): IntentDetails?


  @Throws(Throwable::class)
  suspend fun proceedWithMethod(
    intentId: String,
    intentType: IntentType = IntentType.Payment,
    selectedMethodId: String,
    methodType: MethodType,
    methodMetaData: MethodMetaData?,
    useWalletBalance: Boolean? = null,
    installmentPlanData: InstallmentPlanData? = null
  ): MethodsResult

  /**
   * It sends only the CVV string for the intent, with no VaultData, and may return null details.
   */
  @Throws(Throwable::class)
  suspend fun submitCardCVV(
    intentId: String,
    cvv: String,
    installmentPlanData: InstallmentPlanData? = null
  ): IntentDetails?

  fun isValidCardForm(): CardFormState

  /**
   * There are two overloads: one takes the card data explicitly, and the other takes no argument
   * and leaves the card source to the implementation.
   */
  @Throws(Throwable::class)
  suspend fun binLookup(cardData: VaultData): LookupData?
  @Throws(Throwable::class)
  suspend fun binLookup(): LookupData?

  @Throws(Throwable::class)
  suspend fun deleteSavedCard(cardTokenId: String, intentSecret: String)

  /**
   * It submits a NativePayReceipt against the intent and returns the resulting details, which may
   * be null.
   */
  @Throws(Throwable::class)
  suspend fun submitPaymentReceipt(
    intentId: String,
    receipt: NativePayReceipt
  ): IntentDetails?

  fun renderForm(
    intentId: String,
    intentType: IntentType,
    embedStyle: EmbedStyle? = null,
    launcher: ActivityResultLauncher<IntentCreationParams>
  )

  /**
   * embedStyle has a default but the launcher after it does not, so skipping embedStyle needs a
   * named launcher argument, for example renderUrl(url, id, type, launcher = l).
   */
  fun renderUrl(
    url: String,
    intentId: String,
    intentType: IntentType,
    embedStyle: EmbedStyle? = null,
    launcher: ActivityResultLauncher<IntentCreationParams>
  )

  /**
   * Unlike the other render calls, its launcher is typed on String rather than
   * IntentCreationParams, and it takes no intent type or embed style.
   */
  fun renderCreateBankAccountTokenEmbed(
    intentId: String,
    launcher: ActivityResultLauncher<String>
  )

  /**
   * Declares no exception, unlike setPublicKey and setVersionName.
   */
  fun setLocale(locale: SDKLocale)

  fun setLogLevel(logLevel: LogLevel)

  /**
   * Launcher follows a defaulted embedStyle, so the same named-argument rule as renderUrl applies.
   */
  fun renderSubscriptionEmbed(
    intentId: String,
    embedStyle: EmbedStyle? = null,
    launcher: ActivityResultLauncher<IntentCreationParams>
  )

  /**
   * This call is synchronous and may throw: it passes one field type with its current text and
   * returns that field's CardFieldState.
   */
  @Throws(Throwable::class)
  fun updateCardField(
    fieldType: FieldType,
    currentValue: String
  ): CardFieldState

  fun setCardFormConfiguration(configuration: CardFormConfiguration)

  /**
   * The token is nullable, so the form can be collected without one, and a null VaultData result
   * must be handled by the caller.
   */
  @Throws(Throwable::class)
  suspend fun collectCardForm(token: String?): VaultData?
}
