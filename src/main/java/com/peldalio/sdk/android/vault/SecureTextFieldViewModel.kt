/*
 * Bridges a shared field view model to Compose state for one card field. Text goes through
 * onValueChanged into the shared model, which then drives validation and the formatted value.
 * Focus comes from the UI through isOnFocus. Every change to focus or to the validation error
 * rebuilds a CardInputFieldState and passes it to the optional callback.
 */
package com.peldalio.sdk.android.vault

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.peldalio.shared.securevault.fields.SecureTextFieldConfiguration
import com.peldalio.shared.securevault.fields.SecureTextFieldVM
import com.peldalio.shared.util.DefaultLogManager
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class SecureTextFieldViewModel(
    configuration: SecureTextFieldConfiguration,
    private val onStateUpdated: ((CardInputFieldState) -> Unit)? = null
) {

    /**
     * Its currentState may be null, so every read falls back: length to 0, formatted value to
     * empty, and validity to valid.
     */
    private val sharedViewModel = SecureTextFieldVM(configuration = configuration)

    var formattedValue by mutableStateOf("")
        private set

    private var fieldState by mutableStateOf(CardInputFieldState())

    private var _isOnFocus by mutableStateOf(false)

    private var _validationError by mutableStateOf<String?>(null)

    /**
     * The setter rebuilds and reports the field state on every assignment, even when the value is
     * unchanged.
     */
    internal var isOnFocus: Boolean
        get() = _isOnFocus
        set(value) {
            _isOnFocus = value
            updateFieldState()
        }

    private var validationError: String?
        get() = _validationError
        set(value) {
            _validationError = value
            updateFieldState()
        }

    /**
     * Reports an initial state once at construction: valid, no error, not focused.
     */
    init {
        updateFieldState()
    }

    private fun fieldUpdated() {
        onStateUpdated?.invoke(fieldState)
    }

    private fun updateFieldState() {
        DefaultLogManager.info("SecureTextFieldViewModel: Updating field state")
        fieldState =
            CardInputFieldState(
                isValid = validationError == null,
                errorMessage = validationError,
                isOnFocused = isOnFocus,
                length = sharedViewModel.currentState?.length ?: 0
            )
        DefaultLogManager.info(
            "SecureTextFieldViewModel: Field state updated, isValid: ${fieldState.isValid}, errorMessage: ${fieldState.errorMessage}, isOnFocused: ${fieldState.isOnFocused}"
        )
        fieldUpdated()
    }

    private fun validate() {
        // An unknown validity counts as valid
        if (sharedViewModel.currentState?.isValid != false) {
            DefaultLogManager.info("SecureTextFieldViewModel: Field is valid")
            validationError = null
            return
        }
        DefaultLogManager.info("SecureTextFieldViewModel: Field is invalid")
        validationError = sharedViewModel.currentState?.errorMessage
    }

    /**
     * Validate assigns validationError exactly once per call, so each edit sends one callback
     * carrying the new length. FormattedValue is updated only after that callback.
     */
    fun onValueChanged(text: String) {
        DefaultLogManager.info("SecureTextFieldViewModel")
        sharedViewModel.set(text)
        validate()
        formattedValue = sharedViewModel.currentState?.formattedValue ?: ""
    }

}
