/*
 * Starts BankAccountActivity with an intent id under the INTENT_ID extra, then reads the RESULT
 * extra from what it returns. It gives null unless the result code is OK and a status is present.
 */
package com.peldalio.sdk.android.bank

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract

class BankAccountResultContract : ActivityResultContract<String, BankAccountStatus?>() {
    override fun createIntent(
        context: Context,
        input: String,
    ): Intent =
        Intent(context, BankAccountActivity::class.java).apply {
            putExtra("INTENT_ID", input)
        }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): BankAccountStatus? =
        intent?.extras?.let {
            // From API 33 the typed getParcelable is used, and older releases fall back to the
            // deprecated untyped overload.
            val result: BankAccountStatus? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("RESULT", BankAccountStatus::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("RESULT")
            }
            // For example, RESULT_CANCELED with a status still gives null, and RESULT_OK with no
            // RESULT extra also gives null.
            return@let if (resultCode == Activity.RESULT_OK && result != null) {
                result
            } else {
                null
            }
        }
}
