/*
 * Hosts the Compose payment screen in its own activity. onCreate reads the intent id, URL,
 * rendering flags and an optional embed style from the launching intent's extras and hands them to
 * PaymentScreen. When the screen reports a result, the activity returns it under "RESULT" with
 * RESULT_OK and then closes itself.
 */
package com.peldalio.sdk.android.payment

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.peldalio.sdk.android.di.PeldaLioSdkKoinComponent
import com.peldalio.sdk.android.model.IntentDetails
import com.peldalio.sdk.android.model.embed.EmbedStyle

internal class PaymentActivity : AppCompatActivity(), PeldaLioSdkKoinComponent {


    private fun setResult(intentDetails: IntentDetails) {
        val resultIntent = Intent()
        resultIntent.putExtra("RESULT", intentDetails)
        setResult(Activity.RESULT_OK, resultIntent)

        // Runs after setResult, so the result is already stored when back handling closes the
        // activity.
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        val id = intent.extras?.getString("INTENT_ID")
        val url = intent.extras?.getString("URL")
        // Both flags are null, not false, when the intent carries no extras at all.
        val isUrl = intent.extras?.getBoolean("IS_URL_RENDERING", false)
        val isEmbedSubscription = intent.extras?.getBoolean("IS_SUBSCRIPTION_EMBED", false)
        // The typed getParcelable overload exists only from API 33, so older versions use the
        // untyped call. The safe cast turns a missing or non-EmbedStyle value into null.
        val embedStyle =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.extras?.getParcelable("EMBED_STYLE", EmbedStyle::class.java)
            } else {
                intent.extras?.getParcelable<Parcelable>("EMBED_STYLE")
            }) as? EmbedStyle

        setContent {
            PaymentScreen(
                id, url, isUrl, isEmbedSubscription, embedStyle,
                onResult = { intentDetails ->
                    setResult(intentDetails)
                },
            )
        }
    }
}
