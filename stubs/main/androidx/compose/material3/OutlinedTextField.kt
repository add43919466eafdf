// Stand-in for Material 3's OutlinedTextField: an EditText; what the user types goes to
// onValueChange, its focus to the modifier's onFocusChanged, and the value it is given is what it
// shows. Label, placeholder and supporting text show as the views their composables emit
// around it.
package androidx.compose.material3

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusChanged
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue

class TextFieldColors

object OutlinedTextFieldDefaults {
  val shape: Shape = object : Shape {}

  @Composable
  fun colors(): TextFieldColors = TextFieldColors()
}

/**
 * textStyle, the icons, prefix, suffix, isError, keyboard options and actions, maxLines,
 * interactionSource, shape and colors are ignored, unlike Material 3, which applies them.
 */
@Composable
fun OutlinedTextField(
  value: TextFieldValue,
  onValueChange: (TextFieldValue) -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  readOnly: Boolean = false,
  textStyle: TextStyle = LocalTextStyle.current,
  label: @Composable (() -> Unit)? = null,
  placeholder: @Composable (() -> Unit)? = null,
  leadingIcon: @Composable (() -> Unit)? = null,
  trailingIcon: @Composable (() -> Unit)? = null,
  prefix: @Composable (() -> Unit)? = null,
  suffix: @Composable (() -> Unit)? = null,
  supportingText: @Composable (() -> Unit)? = null,
  isError: Boolean = false,
  keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
  keyboardActions: KeyboardActions = KeyboardActions.Default,
  singleLine: Boolean = false,
  maxLines: Int = Int.MAX_VALUE,
  interactionSource: MutableInteractionSource? = null,
  shape: Shape = OutlinedTextFieldDefaults.shape,
  colors: TextFieldColors = OutlinedTextFieldDefaults.colors()
) {
  val context = LocalContext.current
  val field = remember { FieldView(EditText(context)) }
  field.onValueChange = onValueChange
  field.edit.setOnFocusChangeListener { _, focused ->
    val state = object : FocusState { override val isFocused = focused }
    modifier.foldIn(Unit) { _, element -> (element.value as? FocusChanged)?.onFocusChanged?.invoke(state) }
  }
  label?.invoke()
  // The placeholder is emitted whatever the value, whereas Material 3 shows it only while the
  // field is empty.
  placeholder?.invoke()
  Composition.composing.emit(field.edit)
  field.show(value)
  // A read-only field is disabled here; in Material 3 it can still take focus and let its text be
  // copied.
  field.edit.isEnabled = enabled && !readOnly
  field.edit.isSingleLine = singleLine
  supportingText?.invoke()
}

private class FieldView(val edit: EditText) : TextWatcher {
  var onValueChange: (TextFieldValue) -> Unit = {}
  private var showing = false

  init {
    edit.addTextChangedListener(this)
  }

  fun show(value: TextFieldValue) {
    if (edit.text.toString() == value.text) return
    showing = true
    edit.setText(value.text)
    edit.setSelection(value.selection.end.coerceIn(0, value.text.length))
    showing = false
  }

  override fun afterTextChanged(s: Editable) {
    if (showing) return
    onValueChange(TextFieldValue(s.toString(), TextRange(edit.selectionEnd.coerceAtLeast(0))))
  }

  override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

  override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
