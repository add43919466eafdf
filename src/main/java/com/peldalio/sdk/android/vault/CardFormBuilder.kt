/*
 * Gathers optional listeners for the card brand and for each of the five card input fields, then
 * builds a CardForm wired to the one shared CardCollector. The setters only store values and
 * return the builder for chaining, except setConfiguration, which writes straight to the store.
 * build creates the form, registers the brand listener if one is set, and gives the form a fresh
 * SecureTextFieldViewModel per field type, each tied to the shared collector and carrying that
 * field's listener. Listeners are read at build time, so setting one after build does not reach a
 * form already built.
 */
package com.peldalio.sdk.android.vault

import com.peldalio.sdk.android.di.PeldaLioKoinApp
import com.peldalio.shared.datasource.network.model.vault.CardBrand
import com.peldalio.shared.di.PeldaLioStore
import com.peldalio.shared.securevault.collectors.CardCollector
import com.peldalio.shared.securevault.fields.FieldType
import com.peldalio.shared.securevault.fields.SecureTextFieldConfiguration
import com.peldalio.shared.securevault.models.CardFormConfiguration
import com.peldalio.shared.util.DefaultLogManager
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class CardFormBuilder {

    /**
     * Every form and field view model made by this builder shares this one collector from
     * PeldaLioKoinApp. That lets the fields feed the same collector the form validates, collects
     * from and pays with.
     */
    private val sharedCardCollector: CardCollector = PeldaLioKoinApp.sharedCardCollector
    /**
     * Each listener stays null unless its setter is given one, and a null listener is passed on as
     * is to the form or the view model.
     */
    private var cardBrandChangeListener: ((CardBrand) -> Unit)? = null
    private var cardNumberFieldStateChangeListener: ((CardInputFieldState) -> Unit)? = null
    private var cvvFieldStateChangeListener: ((CardInputFieldState) -> Unit)? = null
    private var cardHolderNameFieldStateChangeListener: ((CardInputFieldState) -> Unit)? = null
    private var expireMonthFieldStateChangeListener: ((CardInputFieldState) -> Unit)? = null
    private var expireYearFieldStateChangeListener: ((CardInputFieldState) -> Unit)? = null

    fun setCardBrandChangeListener(listener: (CardBrand) -> Unit): CardFormBuilder {
        DefaultLogManager.info("CardFormBuilder: Setting card brand change listener")
        cardBrandChangeListener = listener
        return this
    }

    /**
     * Calling this with no argument stores null and clears any listener set earlier for this
     * field; the same holds for the other four field setters.
     */
    fun setCardHolderNameField(listener: ((CardInputFieldState) -> Unit)? = null): CardFormBuilder {
        DefaultLogManager.info("CardFormBuilder: Setting card holder name field listener")
        cardHolderNameFieldStateChangeListener = listener
        return this
    }

    fun setCardNumberField(listener: ((CardInputFieldState) -> Unit)? = null): CardFormBuilder {
        DefaultLogManager.info("CardFormBuilder: Setting card number field listener")
        cardNumberFieldStateChangeListener = listener
        return this
    }

    fun setCVVField(listener: ((CardInputFieldState) -> Unit)? = null): CardFormBuilder {
        DefaultLogManager.info("CardFormBuilder: Setting CVV field listener")
        cvvFieldStateChangeListener = listener
        return this
    }
    fun setExpireMonthField(listener: ((CardInputFieldState) -> Unit)? = null): CardFormBuilder {
        DefaultLogManager.info("CardFormBuilder: Setting expiration month field listener")
        expireMonthFieldStateChangeListener = listener
        return this
    }

    fun setExpireYearField(listener: ((CardInputFieldState) -> Unit)? = null): CardFormBuilder {
        DefaultLogManager.info("CardFormBuilder: Setting expiration year field listener")
        expireYearFieldStateChangeListener = listener
        return this
    }

    /**
     * The configuration is written to PeldaLioStore, not kept on this builder. build does not
     * pass it to the form.
     */
    fun setConfiguration(configuration: CardFormConfiguration): CardFormBuilder {
        DefaultLogManager.info("CardFormBuilder: Setting configuration")
        PeldaLioStore.setCardFormConfiguration(configuration)
        return this
    }

    /**
     * Each call makes a new CardForm and five new view models, so two builds give two forms that
     * still share the same collector.
     */
    fun build(): CardForm {
        DefaultLogManager.info("CardFormBuilder: Building CardFormCollector")
        DefaultLogManager.info("CardFormBuilder: Card embed is set")
        val cardForm = CardForm(sharedCardCollector)
        // This is skipped when no brand listener was set, which leaves the form's listener null,
        // so brand changes are only logged.
        cardBrandChangeListener?.let { cardForm.setCardBrandChangesListener(it) }

        // Configure card number field
        cardForm.setViewModel(
            type = FieldType.CARD_NUMBER,
            viewModel = SecureTextFieldViewModel(
                configuration = SecureTextFieldConfiguration(FieldType.CARD_NUMBER, sharedCardCollector),
                onStateUpdated = cardNumberFieldStateChangeListener
            )
        )
        DefaultLogManager.info("CardFormBuilder: Configured card number field")

        // Configure CVV field
        cardForm.setViewModel(
            type = FieldType.CVV,
            viewModel = SecureTextFieldViewModel(
                configuration = SecureTextFieldConfiguration(FieldType.CVV, sharedCardCollector),
                onStateUpdated = cvvFieldStateChangeListener
            )
        )
        DefaultLogManager.info("CardFormBuilder: Configured CVV field")

        // Configure card holder name field
        cardForm.setViewModel(
            type = FieldType.CARD_HOLDER_NAME,
            viewModel = SecureTextFieldViewModel(
                configuration = SecureTextFieldConfiguration(FieldType.CARD_HOLDER_NAME, sharedCardCollector),
                onStateUpdated = cardHolderNameFieldStateChangeListener
            )
        )
        DefaultLogManager.info("CardFormBuilder: Configured card holder name field")

        // Configure expire month field
        cardForm.setViewModel(
            type = FieldType.EXPIRE_MONTH,
            viewModel = SecureTextFieldViewModel(
                configuration = SecureTextFieldConfiguration(FieldType.EXPIRE_MONTH, sharedCardCollector),
                onStateUpdated = expireMonthFieldStateChangeListener
            )
        )
        DefaultLogManager.info("CardFormBuilder: Configured expiration month field")

        // Configure expire year field
        cardForm.setViewModel(
            type = FieldType.EXPIRE_YEAR,
            viewModel = SecureTextFieldViewModel(
                configuration = SecureTextFieldConfiguration(FieldType.EXPIRE_YEAR, sharedCardCollector),
                onStateUpdated = expireYearFieldStateChangeListener
            )
        )
        DefaultLogManager.info("CardFormBuilder: Configured expiration year field")

        // Every slot in the returned form is now filled, so getViewModel on it will not throw for
        // any of the five types set here.
        DefaultLogManager.info("CardFormBuilder: CardFormCollector built successfully")
        return cardForm
    }
}
