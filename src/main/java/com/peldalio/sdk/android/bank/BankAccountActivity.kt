package com.peldalio.sdk.android.bank

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.peldalio.sdk.android.di.PeldaLioSdkKoinComponent
import kotlinx.coroutines.launch

/**
 * Shows the bank account embed for the INTENT_ID extra and returns the status it ends with under
 * "RESULT" (see [BankAccountResultContract]).
 */
internal class BankAccountActivity : AppCompatActivity(), PeldaLioSdkKoinComponent {

    internal val viewModel: BankAccountActivityViewModel by lazy(
        BankAccountActivityViewModelProvider(this, null, null, null)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        viewModel.setEvent(BankAccountContract.Event.Init(intent.extras?.getString("INTENT_ID")))

        val effectCollector = BankAccountActivityOnCreateEffectCollector(this)
        lifecycleScope.launch {
            viewModel.effect.collect { effectCollector(it) }
        }

        val content = BankAccountActivityOnCreateContent(this)
        setContent { content() }
    }

    internal fun setResult(bankAccountStatus: BankAccountStatus) {
        setResult(RESULT_OK, Intent().putExtra("RESULT", bankAccountStatus as Parcelable))
        // The result is set first; the back dispatcher then closes the activity.
        onBackPressedDispatcher.onBackPressed()
    }
}
