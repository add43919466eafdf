// Stand-in for Google Pay's payment sheet (Play services' own screen): it answers at once with
// GooglePayAnswers.paymentDataJson (RESULT_OK and the PaymentData), or RESULT_CANCELED.
package com.google.android.gms.wallet

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class PaymentSheetActivity : Activity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val answer = GooglePayAnswers.paymentDataJson
    if (answer == null) {
      setResult(RESULT_CANCELED)
    } else {
      setResult(RESULT_OK, PaymentData.fromJson(answer).putIntoIntent(Intent()))
    }
    finish()
  }

  companion object {
    const val EXTRA_REQUEST = "com.google.android.gms.wallet.PaymentDataRequest"
  }
}
