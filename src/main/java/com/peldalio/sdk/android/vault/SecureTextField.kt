/*
 * Renders a single-line outlined text field whose text is owned by a per-field view model taken
 * from the card form. Each edit goes to the view model first, then into local state. On
 * recomposition, the local text is replaced by the view model's formatted value whenever the two
 * differ. Focus changes are pushed to the view model, which rebuilds its field state and reports
 * it.
 */
package com.peldalio.sdk.android.vault

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue

import com.peldalio.shared.securevault.fields.FieldType

@Composable
fun SecureTextField(
    modifier: Modifier = Modifier,
    cardForm: CardForm,
    type: FieldType,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    placeholder: @Composable (() -> Unit)? = null,
    label: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    prefix: @Composable (() -> Unit)? = null,
    suffix: @Composable (() -> Unit)? = null,
    supportingText: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = OutlinedTextFieldDefaults.shape,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors()
) {
    // Created only on first composition: remember has no keys, so a later change of cardForm or
    // type keeps the first view model.
    val viewModel: SecureTextFieldViewModel = remember {
        cardForm.getViewModel(type)
    }

    // Holds the text plus the selection, seeded from the formatted value with the cursor after its
    // last character.
    var textFieldValueState by remember {
        mutableStateOf(
            TextFieldValue(
                text = viewModel.formattedValue,
                selection = TextRange(viewModel.formattedValue.length)
            )
        )
    }

    // Keep the displayed text in sync with the view model's formatted value, cursor at the end
    if (textFieldValueState.text != viewModel.formattedValue) {
        // If an edit yields text "12a" but formattedValue becomes "12", the texts differ, so the
        // state becomes "12" with the cursor at 2 and the user's own selection is dropped.
        textFieldValueState = TextFieldValue(
            text = viewModel.formattedValue,
            selection = TextRange(viewModel.formattedValue.length)
        )
    }

    // The raw edit, with its cursor position, is kept only while it matches the formatted value;
    // otherwise the check above overwrites it on the next recomposition.
    OutlinedTextField(
        value = textFieldValueState,
        onValueChange = {
            viewModel.onValueChanged(it.text)
            textFieldValueState = it
        },
        modifier = modifier.onFocusChanged { viewModel.isOnFocus = it.isFocused },
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        label = label,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        prefix = prefix,
        suffix = suffix,
        supportingText = supportingText,
        isError = isError,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        maxLines = 1,
        interactionSource = interactionSource,
        shape = shape,
        colors = colors
    )
}
