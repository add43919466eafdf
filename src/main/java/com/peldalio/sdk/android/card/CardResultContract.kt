/*
 * Starts CardActivity with an id string and turns its reply into a CardStatus. createIntent puts
 * the input under the INTENT_ID extra. parseResult reads a CardStatus from the RESULT extra and
 * returns it only when the result code is RESULT_OK and the status is present. A missing intent, a
 * missing extra or any other result code all give null.
 */
package com.peldalio.sdk.android.card

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class CardResultContract : ActivityResultContract<String, CardStatus?>() {

    override fun createIntent(context: Context, input: String): Intent {
        val intent = Intent(context, CardActivity::class.java)
        intent.putExtra("INTENT_ID", input)
        return intent
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): CardStatus? {
        val cardStatus = intent?.let {
            // From API 33 on, the class-typed getParcelable is used; older releases need the
            // deprecated untyped form.
            if (Build.VERSION.SDK_INT >= 33) {
                it.extras?.getParcelable(
                    "RESULT",
                    CardStatus::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.extras?.getParcelable<CardStatus>("RESULT")
            }
        }

        return if (resultCode == Activity.RESULT_OK && cardStatus != null) {
            cardStatus
        } else {
            null
        }
    }
}
