/*
 * Converts between Android spanned text and AnnotatedString by storing each span style as a
 * serialized Annotation span under a fixed key. Styles written by toSpannable can be read back by
 * toAnnotatedString because both use the same key. The native-text helpers pass their work
 * straight to NativeTextConverter.
 */
package app.text

import styledtext.AnnotatedString
import styledtext.SpanStyle
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import androidx.compose.ui.platform.q0_2

fun toAnnotatedString(text: CharSequence?): AnnotatedString? {
    if (text == null) return null
    // Plain text that is not spanned keeps its characters but carries no styles.
    if (text !is Spanned) return AnnotatedString(text.toString())

    var end = text.length
    val annotations: Array<out Annotation> = text.getSpans(0, end, Annotation::class.java)
    val spanStyles = mutableListOf<AnnotatedString.Range<SpanStyle>>()
    for (annotation in annotations.indices) {
        // Annotations under any other key are skipped, so other annotation spans are never parsed
        // as styles.
        if (annotations[annotation].key != "androidx.compose.text.SpanStyle") continue
        var start = text.getSpanStart(annotations[annotation])
        end = text.getSpanEnd(annotations[annotation])
        val reader = SpanStyleReader(annotations[annotation].value)
        val style = reader.readSpanStyle()
        spanStyles.add(AnnotatedString.Range(style, start, end))
    }
    return AnnotatedString(text = text.toString(), spanStyles = spanStyles)
}

fun toSpannable(annotatedString: AnnotatedString): CharSequence {
    val result: CharSequence
    // With no styles the plain string itself is returned, so the result is then not a Spanned at
    // all.
    if (annotatedString.spanStyles.isEmpty()) {
        result = annotatedString.text
    } else {
        var spannable = SpannableString(annotatedString.text)
        var writer = SpanStyleWriter()
        val stylesList = annotatedString.spanStyles
        for (i in 0..stylesList.lastIndex) {
            val (style, start, end) = stylesList[i]
            // Resetting before each write keeps one style's serialized value from carrying over
            // into the next span's annotation.
            writer.reset()
            writer.write(style)
            spannable.setSpan(
                Annotation(
                    "androidx.compose.text.SpanStyle",
                    writer.toValue()
                ),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        result = spannable
    }
    return result
}

fun canConvertNative(text: q0_2):Boolean {
    return NativeTextConverter.canConvert(text)
}

/**
 * Unlike the other native helpers this one suspends, so it can only be called from a coroutine or
 * another suspend function.
 */
suspend fun convertNativeSuspend(text: q0_2):CharSequence? {
    return NativeTextConverter.convert(text)
}

fun toNativeText(annotatedString: AnnotatedString): q0_2 {
    return NativeTextConverter.toNative(annotatedString)
}
