/*
 * Wraps a ViewStyle protobuf builder. Callers set a view's visual attributes one at a time, such
 * as alpha, colours, font, visibility, padding, alignment and display mode, and then call build.
 */
package com.solraren.proto.norlavo.v1

import com.google.protobuf.h_2

internal class ViewStyleWrapper private constructor(private val builder: SessionRecordingV1.ViewStyle.Builder) {

    companion object {
        fun wrap(builder: SessionRecordingV1.ViewStyle.Builder): ViewStyleWrapper {
            return ViewStyleWrapper(builder)
        }
    }

    fun build(): SessionRecordingV1.ViewStyle {
        return builder.build()
    }

    fun setAlpha(value: Float) {
        builder.alpha = value
    }

    fun setBackgroundColor(value: String) {
        builder.backgroundColor = value
    }

    /**
     * Takes the h_2 type imported from com.google.protobuf, not a String like setBackgroundColor.
     */
    fun setBackgroundImage(value: h_2) {
        builder.backgroundImage = value
    }

    fun setFontFamily(value: String) {
        builder.fontFamily = value
    }

    fun setVisible(value: Boolean) {
        builder.visible = value
    }

    fun setPaddingLeft(value: Int) {
        builder.paddingLeft = value
    }

    fun setPaddingTop(value: Int) {
        builder.paddingTop = value
    }

    fun setPaddingRight(value: Int) {
        builder.paddingRight = value
    }

    fun setBold(value: Boolean) {
        builder.bold = value
    }

    fun setFontSize(value: Int) {
        builder.fontSize = value
    }

    /**
     * Text alignment and display mode are passed as raw Int codes and stored unchanged, with no
     * range check here.
     */
    fun setTextAlign(value: Int) {
        builder.textAlign = value
    }

    fun setDisplayMode(value: Int) {
        builder.displayMode = value
    }
}
