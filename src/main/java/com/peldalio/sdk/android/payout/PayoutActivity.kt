/*
 * Hosts the payout screen. It reads the intent id, URL, URL-rendering flag and embed style from
 * the launching intent's extras and passes them to PayoutScreen. When PayoutScreen reports a
 * PayoutData, the activity stores it as intent details under "RESULT", sets RESULT_OK and backs
 * out.
 */
package com.peldalio.sdk.android.payout

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity

import com.peldalio.sdk.android.di.PeldaLioSdkKoinComponent
import com.peldalio.sdk.android.model.embed.EmbedStyle
import com.peldalio.sdk.android.model.toIntentDetails
import com.peldalio.shared.datasource.network.model.payout.PayoutData

internal class PayoutActivity : AppCompatActivity(), PeldaLioSdkKoinComponent {

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        // Each extra is null when the intent carries no extras bundle at all.
        val payoutIntentId = intent.extras?.getString("INTENT_ID")
        val urlToRender = intent.extras?.getString("URL")
        // This is null without an extras bundle, and false when the bundle lacks the key.
        val isUrlRendering = intent.extras?.getBoolean("IS_URL_RENDERING", false)
        // API 33 and above use the typed lookup, and older versions use the untyped one. The safe
        // cast turns a missing or differently typed value into null.
        val embedStyle = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.extras?.getParcelable("EMBED_STYLE", EmbedStyle::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.extras?.getParcelable<Parcelable>("EMBED_STYLE")
            }
        ) as? EmbedStyle

        setContent {
            PayoutScreen(
                intentId = payoutIntentId,
                url = urlToRender,
                isUrlRendering = isUrlRendering,
                embedStyle = embedStyle,
                onResult = ::setResult,
            )
        }
    }

    private fun setResult(payoutData: PayoutData) {
        val result = Intent().apply {
            putExtra("RESULT", payoutData.toIntentDetails())
        }
        setResult(RESULT_OK, result)
        // The result is set before the back press so that it is already attached when the activity
        // closes.
        onBackPressedDispatcher.onBackPressed()
    }
}
