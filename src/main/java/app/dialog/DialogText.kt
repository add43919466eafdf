package app.dialog

import android.text.SpannableString

/**
 * Text shown in a dialog, either as a string resource or as a spannable string.
 */
sealed class DialogText {
    /**
     * Res holds a resource id; Text carries already styled spannable content.
     */
    data class Res(val stringRes: Int) : DialogText()
    data class Text(val charSequence: SpannableString) : DialogText()
}
