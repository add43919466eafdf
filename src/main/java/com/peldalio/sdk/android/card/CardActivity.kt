/*
 * onCreate sends Init with the intent id and the optional embed style from the extras, collects
 * the view model's effects on the lifecycle scope, and renders CardContent from the view model's
 * state, with the screen's events going back to setEvent. A SetResult effect returns the card
 * status under RESULT and closes the activity.
 */
package com.peldalio.sdk.android.card

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.peldalio.sdk.android.di.PeldaLioSdkKoinComponent
import com.peldalio.sdk.android.utils.extensions.getParcelableExtraOrNull
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * Shows the card embed for the INTENT_ID extra and returns the card status it ends with under
 * "RESULT" (see [CardResultContract]).
 */
internal class CardActivity : AppCompatActivity(), PeldaLioSdkKoinComponent {

    /**
     * Resolved lazily through Koin against this activity's view model store, so the same view
     * model outlives configuration changes.
     */
    private val viewModel: CardActivityViewModel by lazy {
        resolveViewModel(
            CardActivityViewModel::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            getKoinScope(),
            null
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        viewModel.setEvent(
            CardContract.Event.Init(
                intentId = intent.extras?.getString("INTENT_ID"),
                embedStyle = intent.getParcelableExtraOrNull("EMBED_STYLE"),
            )
        )

        // The collector runs for the whole lifecycle scope, not just while started, and ends when
        // the activity is destroyed.
        lifecycleScope.launch {
            viewModel.effect.collect { effect ->
                when (effect) {
                    is CardContract.Effect.SetResult -> setResult(effect.cardData)
                }
            }
        }

        // Reading viewState.value inside composition subscribes to it, so each setState redraws
        // the card screen.
        setContent {
            CardContent(
                state = viewModel.viewState.value,
                onEvent = viewModel::setEvent,
            )
        }
    }

    private fun setResult(cardStatus: CardStatus) {
        setResult(RESULT_OK, Intent().putExtra("RESULT", cardStatus as Parcelable))
        // The result is set first; the back dispatcher then closes the activity.
        onBackPressedDispatcher.onBackPressed()
    }
}
