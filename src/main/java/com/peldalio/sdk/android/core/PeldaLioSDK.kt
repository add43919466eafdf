package com.peldalio.sdk.android.core

import com.peldalio.sdk.android.card.CardResult
import com.peldalio.sdk.android.common.IntentType
import com.peldalio.sdk.android.common.LogLevel
import com.peldalio.sdk.android.common.locale.SDKLocale
import com.peldalio.sdk.android.googlePay.NativeGooglePayConfig
import com.peldalio.sdk.android.model.embed.EmbedStyle
import com.peldalio.sdk.android.model.receipt.NativePayReceipt
import com.peldalio.sdk.android.result.IntentResult
import com.peldalio.shared.datasource.network.model.IntentOperation
import com.peldalio.shared.datasource.network.model.common.MethodMetaData
import com.peldalio.shared.datasource.network.model.customfields.CustomFieldValue
import com.peldalio.shared.datasource.network.model.discount.DiscountItem
import com.peldalio.shared.datasource.network.model.fees.FeeItem
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlanData
import com.peldalio.shared.datasource.network.model.payment.methods.MethodType
import com.peldalio.shared.datasource.network.model.vault.CardFieldState
import com.peldalio.shared.datasource.network.model.vault.CardFormState
import com.peldalio.shared.datasource.network.model.vault.VaultData
import com.peldalio.shared.securevault.fields.FieldType
import com.peldalio.shared.securevault.models.CardFormConfiguration
import com.newrelic.agent.android.instrumentation.Instrumented
import launcher.EmbedLauncher

@Instrumented
interface PeldaLioSDK {
  @Throws(Throwable::class)
  fun setPublicKey(publicKey: String)

  fun getNativeGooglePayConfig(): NativeGooglePayConfig

  fun setNativeGooglePayConfig(nativeGooglePayConfig: NativeGooglePayConfig)

  /**
   * intentType defaults to Payment, so other intent kinds must be passed explicitly.
   */
  @Throws(Throwable::class)
  suspend fun getIntentDetails(
    intentId: String,
    intentType: IntentType = IntentType.Payment
  ): IntentResult

  @Throws(Throwable::class)
  fun setVersionName(versionName: String)

  /**
   * The return type is Any?, so callers cast the result to the concrete type themselves.
   */
  @Throws(Throwable::class)
  suspend fun getMethods(
    intentId: String,
    intentType: IntentType = IntentType.Payment
  ): Any?

  @Throws(Throwable::class)
  suspend fun resetSelectedMethod(
    intentId: String,
    intentType: IntentType = IntentType.Payment
  ): IntentResult

  @Throws(Throwable::class)
  suspend fun updateDiscount(
    intentId: String,
    discount: DiscountItem
  ): IntentResult

  @Throws(Throwable::class)
  suspend fun updateFees(
    intentId: String,
    fees: List<FeeItem>
  ): IntentResult

  /**
   * installmentPlanData has a null default, so Kotlin callers may leave it out.
   */
  @Throws(Throwable::class)
  suspend fun pay(
    intentId: String,
    cardData: VaultData,
    saveCard: Boolean,
    billingData: Map<String, String>,
    shippingData: Map<String, String>,
    installmentPlanData: InstallmentPlanData? = null,
  ): Any?

  @Throws(Throwable::class)
  suspend fun createCardToken(
    cardIntentId: String,
    cardData: VaultData
  ): CardResult

  @Throws(Throwable::class)
  suspend fun getInstallmentPlans(
    amount: Double,
    currency: String,
    first6Digits: String
  ): Any?

  @Throws(Throwable::class)
  suspend fun selectInstallmentPlan(
    intentId: String,
    installmentPlanData: InstallmentPlanData
  ): IntentResult

  /**
   * This overload looks methods up by currency, not intent. customFields has no default, so it
   * must always be passed, even as null.
   */
  @Throws(Throwable::class)
  suspend fun getMethods(
    currency: String,
    amount: Double? = null,
    customerId: String? = null,
    flowId: String? = null,
    operation: IntentOperation? = null,
    customFields: Map<String, CustomFieldValue>?
  ): Any?

  @Throws(Throwable::class)
  suspend fun selectSubscriptionPlan(
    planGroupId: String,
    customerId: String,
    planId: String
  ): Any?

  @Throws(Throwable::class)
  suspend fun getSubscriptionPlans(
    planGroupId: String,
    customerId: String
  ): Any?

  @Throws(Throwable::class)
  suspend fun getSubscriptionPlanGroups(
    limit: Int? = 10,
    offset: Int? = 0,
    currency: String? = null
  ): Any?


  @Throws(Throwable::class)
  suspend fun submitForm(
    intentId: String,
    selectedMethod: String,
    billingData: Map<String, String>,
    shippingData: Map<String, String>,
    cardData: VaultData,
    saveCard: Boolean?,
    installmentPlanData: InstallmentPlanData? = null
  ): Any?


  @Throws(Throwable::class)
  suspend fun proceedWithMethod(
    intentId: String,
    intentType: IntentType = IntentType.Payment,
    selectedMethodId: String,
    methodType: MethodType,
    methodMetaData: MethodMetaData,
    useWalletBalance: Boolean? = null,
    installmentPlanData: InstallmentPlanData? = null
  ): IntentResult

  @Throws(Throwable::class)
  suspend fun submitCardCVV(
    intentId: String,
    cvv: String,
    installmentPlanData: InstallmentPlanData? = null
  ): Any?

  fun isValidCardForm(): CardFormState

  /**
   * Two overloads: one takes the card data as an argument, the other takes no arguments.
   */
  @Throws(Throwable::class)
  suspend fun binLookup(cardData: VaultData): Any?
  @Throws(Throwable::class)
  suspend fun binLookup(): Any?

  @Throws(Throwable::class)
  suspend fun deleteSavedCard(cardTokenId: String, intentSecret: String): Any?

  @Throws(Throwable::class)
  suspend fun submitPaymentReceipt(
    intentId: String,
    receipt: NativePayReceipt
  ): Any?

  fun renderForm(
    intentId: String,
    intentType: IntentType,
    embedStyle: EmbedStyle? = null,
    launcher: EmbedLauncher
  )

  /**
   * Like renderForm, but also takes a url. embedStyle may be null, and launcher comes after it, so
   * Kotlin callers who skip the style must name launcher.
   */
  fun renderUrl(
    url: String,
    intentId: String,
    intentType: IntentType,
    embedStyle: EmbedStyle? = null,
    launcher: EmbedLauncher
  )

  fun renderCreateBankAccountTokenEmbed(
    intentId: String,
    launcher: EmbedLauncher
  )

  fun setLocale(locale: SDKLocale)

  fun setLogLevel(logLevel: LogLevel)

  fun renderSubscriptionEmbed(
    intentId: String,
    embedStyle: EmbedStyle? = null,
    launcher: EmbedLauncher
  )

  /**
   * Unlike most card calls here, this one is not suspend but is still declared to throw. It
   * returns the field's new CardFieldState for currentValue.
   */
  @Throws(Throwable::class)
  fun updateCardField(
    fieldType: FieldType,
    currentValue: String
  ): CardFieldState

  fun setCardFormConfiguration(configuration: CardFormConfiguration)

  @Throws(Throwable::class)
  suspend fun collectCardForm(token: String): Any?
}
