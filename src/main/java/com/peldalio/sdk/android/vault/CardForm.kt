/*
 * Wraps a CardCollector so the host app can validate, collect, tokenize, pay and look up card
 * BINs, and holds the five secure field view models the builder attaches. Each network-facing
 * method hands the call to the collector and only unwraps or logs the result. From construction
 * onward, a background coroutine collects the collector's brand-change flow and passes each
 * emitted brand to whatever listener is set at that moment. View models must be stored through
 * setViewModel before getViewModel asks for them, or getViewModel throws.
 */
package com.peldalio.sdk.android.vault

import com.peldalio.sdk.android.model.IntentDetails
import com.peldalio.sdk.android.model.toIntentDetails
import com.peldalio.shared.datasource.network.model.payment.LookupData
import com.peldalio.shared.datasource.network.model.vault.CardBrand
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlanData
import com.peldalio.shared.datasource.network.model.vault.CardFormState
import com.peldalio.shared.datasource.network.model.vault.VaultData
import com.peldalio.shared.errorhandling.ErrorType
import com.peldalio.shared.errorhandling.MHThrowable
import com.peldalio.shared.securevault.collectors.CardCollector
import com.peldalio.shared.securevault.fields.FieldType
import com.peldalio.shared.util.DefaultLogManager
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Instrumented
class CardForm internal constructor(private val cardCollector: CardCollector) {

    /**
     * Each field type has its own slot, and every slot is null until setViewModel fills it;
     * getViewModel reads these slots and treats null as a setup error.
     */
    private var cardViewModel: SecureTextFieldViewModel? = null
    private var cvvViewModel: SecureTextFieldViewModel? = null
    private var holderNameViewModel: SecureTextFieldViewModel? = null
    private var expireMonthViewModel: SecureTextFieldViewModel? = null
    private var expireYearViewModel: SecureTextFieldViewModel? = null
    /**
     * The when picks the slot for the type, and the elvis turns an empty slot into an MHThrowable
     * of type CARD_VALIDATION, so callers never get null back.
     */
    internal fun getViewModel(type: FieldType): SecureTextFieldViewModel {
        DefaultLogManager.info("CardFormCollector: Getting ViewModel for field type: $type")
        return when (type) {
            FieldType.CARD_NUMBER -> cardViewModel
            FieldType.CVV -> cvvViewModel
            FieldType.CARD_HOLDER_NAME -> holderNameViewModel
            FieldType.EXPIRE_MONTH -> expireMonthViewModel
            FieldType.EXPIRE_YEAR -> expireYearViewModel
        } ?: throw MHThrowable(
            message = "Please make sure to initialize the card form fields and collector before accessing them",
            type = ErrorType.CARD_VALIDATION
        )
    }

    /**
     * A later call for the same type replaces the earlier view model in that slot.
     */
    internal fun setViewModel(type: FieldType, viewModel: SecureTextFieldViewModel) {
        DefaultLogManager.info("CardFormCollector: Setting ViewModel for field type: $type")
        when (type) {
            FieldType.CARD_NUMBER -> cardViewModel = viewModel
            FieldType.CVV -> cvvViewModel = viewModel
            FieldType.CARD_HOLDER_NAME -> holderNameViewModel = viewModel
            FieldType.EXPIRE_MONTH -> expireMonthViewModel = viewModel
            FieldType.EXPIRE_YEAR -> expireYearViewModel = viewModel
        }
    }

    init {
        DefaultLogManager.info("CardFormCollector: Initializing and subscribing to card brand updates")
        subscribeToCardBrandUpdates()
    }
    /**
     * This is read again on each brand emission, so a listener set after construction still
     * receives later brands; while it is null, emissions are logged and then dropped.
     */
    private var onCardBranchChanged: ((CardBrand) -> Unit)? = null

    fun setCardBrandChangesListener(listener: (CardBrand) -> Unit) {
        DefaultLogManager.info("CardFormCollector: Setting card brand change listener")
        onCardBranchChanged = listener
    }

    fun validate(): CardFormState {
        DefaultLogManager.info("CardFormCollector: Validating card data")
        val validationResult = cardCollector.validate()
        DefaultLogManager.info("CardFormCollector: Card data validation result: $validationResult")
        return validationResult
    }

    /**
     * The collector's result is passed through as is, including null, and the success log is
     * written whenever the call returns, whether or not data came back.
     */
    suspend fun collect(): VaultData? {
        DefaultLogManager.info("CardFormCollector: Collecting card data")
        val collectedData = cardCollector.collect()
        DefaultLogManager.info("CardFormCollector: Card data collected successfully")
        return collectedData
    }

    suspend fun createCardToken(
        cardIntentId: String,
        cardData: VaultData
    ) = cardCollector.createCardToken(
        cardIntentId, cardData
    )

    suspend fun pay(
        intentId: String,
        cardData: VaultData,
        saveCard: Boolean,
        billingData: Map<String, String>?,
        shippingData: Map<String, String>?,
        installmentPlanData: InstallmentPlanData? = null
    ): IntentDetails? {
        // Returns null when the response carries no data; otherwise the data is mapped with
        // toIntentDetails, and installmentPlanData defaults to null.
        return cardCollector.pay(
            intentId, cardData, saveCard, billingData, shippingData,installmentPlanData
        ).data?.toIntentDetails()
    }

    suspend fun binLookup(cardData: VaultData): LookupData? {
        DefaultLogManager.info("CardFormCollector: Performing BIN lookup with provided card data")
        return cardCollector.binLookup(cardData).lookupData
    }

    /**
     * Works like the overload above but passes no card data to the collector and writes no log.
     */
    suspend fun binLookup(): LookupData? {
        return cardCollector.binLookup().lookupData
    }

    private fun subscribeToCardBrandUpdates() {
        DefaultLogManager.info("CardFormCollector: Subscribing to card brand changes")
        // The collection runs on Dispatchers.Default, so the brand listener is called on a
        // background thread, not the main thread.
        GlobalScope.launch(Dispatchers.Default) {
            cardCollector.brandChangeFlow.collect { cardBrand ->
                DefaultLogManager.info("CardFormCollector: Card brand changed to $cardBrand")
                onCardBranchChanged?.invoke(cardBrand)
            }
        }
    }
}
