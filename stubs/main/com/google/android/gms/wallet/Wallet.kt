// Stand-in for Play services Wallet (an AAR; Google Pay itself is Play services' app): the
// payments client, its requests and PaymentData. Google Pay answers "not ready", and its payment
// sheet answers "cancelled", unless a test's own call sets GooglePayAnswers.
package com.google.android.gms.wallet

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import org.json.JSONObject

/** What the stand-in's Google Pay answers. */
object GooglePayAnswers {
  /** isReadyToPay's answer. */
  @Volatile
  @JvmStatic
  var readyToPay = false

  /** The PaymentData JSON that the payment sheet returns; null: the user cancels the sheet. */
  @Volatile
  @JvmStatic
  var paymentDataJson: String? = null
}

object Wallet {
  class WalletOptions private constructor(val environment: Int) {
    class Builder {
      private var environment = WalletConstants.ENVIRONMENT_PRODUCTION

      fun setEnvironment(environment: Int) = apply { this.environment = environment }

      fun build() = WalletOptions(environment)
    }
  }

  @JvmStatic
  fun getPaymentsClient(context: Context, options: WalletOptions) = PaymentsClient(context.applicationContext, options)
}

object WalletConstants {
  const val ENVIRONMENT_PRODUCTION = 1
  const val ENVIRONMENT_TEST = 3
}

class IsReadyToPayRequest private constructor(private val json: JSONObject) {
  fun toJson(): String = json.toString()

  companion object {
    @JvmStatic
    fun fromJson(json: String) = IsReadyToPayRequest(JSONObject(json))
  }
}

class PaymentDataRequest private constructor(private val json: JSONObject) {
  fun toJson(): String = json.toString()

  companion object {
    @JvmStatic
    fun fromJson(json: String) = PaymentDataRequest(JSONObject(json))
  }
}

class PaymentData private constructor(private val json: String) {
  fun toJson(): String = json

  /** Puts this into a result Intent, as the payment sheet does. */
  fun putIntoIntent(intent: Intent): Intent = intent.putExtra(EXTRA_PAYMENT_DATA, json)

  companion object {
    private const val EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData"

    @JvmStatic
    fun fromJson(json: String) = PaymentData(JSONObject(json).toString())

    @JvmStatic
    fun getFromIntent(intent: Intent): PaymentData? = intent.getStringExtra(EXTRA_PAYMENT_DATA)?.let { PaymentData(it) }
  }
}

class PaymentsClient internal constructor(private val context: Context, val options: Wallet.WalletOptions) {
  fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> =
    TaskCompletionSource<Boolean>().apply { setResult(GooglePayAnswers.readyToPay) }.task

  /** The user picks a card in the payment sheet: the task fails with its resolution. */
  fun loadPaymentData(request: PaymentDataRequest): Task<PaymentData> {
    val sheet = Intent(context, PaymentSheetActivity::class.java)
      .putExtra(PaymentSheetActivity.EXTRA_REQUEST, request.toJson())
    val resolution = PendingIntent.getActivity(context, 0, sheet, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    return TaskCompletionSource<PaymentData>().apply { setException(ResolvableApiException(resolution)) }.task
  }
}
