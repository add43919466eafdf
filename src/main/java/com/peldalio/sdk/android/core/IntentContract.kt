/*
 * Activity result contract that launches the payment or payout screen for an intent and reads back
 * its outcome. createIntent picks the activity class from the intent type and copies the launch
 * parameters into string-keyed extras. parseResult reads a parcelable IntentDetails from the
 * RESULT extra and returns it only when the activity finished with RESULT_OK. The extra keys used
 * here are plain strings, so any renaming has to be applied wherever the same keys are read or
 * written.
 */
package com.peldalio.sdk.android.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import com.peldalio.sdk.android.common.IntentType
import com.peldalio.sdk.android.model.IntentDetails
import com.peldalio.sdk.android.payment.PaymentActivity
import com.peldalio.sdk.android.payout.PayoutActivity
import com.peldalio.shared.util.DefaultLogManager

class IntentContract : ActivityResultContract<IntentCreationParams, IntentDetails?>() {

    private fun getActivityClass(intentType: IntentType): Class<out Activity> {
        return when (intentType) {
            IntentType.Payment -> {
                DefaultLogManager.info("IntentType is Payment, using PaymentActivity")
                PaymentActivity::class.java
            }
            IntentType.Payout -> {
                DefaultLogManager.info("IntentType is Payout, using PayoutActivity")
                PayoutActivity::class.java
            }
        }
    }

    /**
     * The intent type itself is not stored as an extra; it is expressed only through the chosen
     * activity class.
     */
    override fun createIntent(context: Context, input: IntentCreationParams): Intent {
        DefaultLogManager.info(
            "Creating android intent for intentId: ${input.intentId} with type: ${input.intentType}"
        )
        val activityClass = getActivityClass(input.intentType)

        return Intent(
            context,
            activityClass,
        ).apply {
            putExtra(
                "URL",
                input.url,
            )
            putExtra(
                "IS_URL_RENDERING",
                input.isUrlRendering,
            )
            putExtra(
                "INTENT_ID",
                input.intentId,
            )
            putExtra(
                "IS_SUBSCRIPTION_EMBED",
                input.isSubscriptionEmbed,
            )
            // Omitted when null, so the launched activity finds no EMBED_STYLE key at all in that
            // case.
            input.embedStyle?.let {
                putExtra(
                    "EMBED_STYLE",
                    it,
                )
            }
        }.also {
            DefaultLogManager.info(
                "Successfully created android intent for class: ${activityClass.simpleName}"
            )
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): IntentDetails? {
        DefaultLogManager.info("Parsing result with resultCode: $resultCode")

        val paymentResult: IntentDetails? = if (intent != null) {
            val bundle: Bundle? = intent.extras
            // Android 13 and later use the typed getParcelable overload; older versions fall back
            // to the deprecated untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle?.getParcelable("RESULT", IntentDetails::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle?.getParcelable("RESULT")
            }
        } else {
            null
        }

        // A missing intent, a missing RESULT or any code other than RESULT_OK all give null;
        // RESULT_CANCELED with a valid result still returns null.
        return if (resultCode == Activity.RESULT_OK && paymentResult is IntentDetails) {
            DefaultLogManager.info(
                "Result parsed successfully"
            )
            paymentResult
        } else {
            DefaultLogManager.warning("Failed to parse result or result not OK")
            null
        }
    }
}
