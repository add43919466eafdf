/*
 * Collects span styling attributes one at a time and turns them into a SpanStyle. Each private
 * field starts at an unspecified or null default, and each setter overwrites a single field. The
 * build method reads every field as it stands at that moment. Setter calls made after a build
 * therefore affect only styles built later, and one builder can produce several styles.
 */
package app.text

import styledtext.SpanStyle
import font.FontFamily
import font.FontStyle
import font.FontSynthesis
import font.FontWeight
import intl.LocaleList
import textstyle.BaselineShift
import textstyle.TextDecoration
import textstyle.TextGeometricTransform
import unit.TextUnit
import graphics.Color
import graphics.Shadow

/**
 * Color, font size, letter spacing and background default to Unspecified, and the other attributes
 * default to null. Font family and locale list have no setter, so they can only come from the
 * constructor arguments.
 */
internal class SpanStyleBuilder(
    private var color: Color = Color.Unspecified,
    private var fontSize: TextUnit = TextUnit.Unspecified,
    private var fontWeight: FontWeight? = null,
    private var fontStyle: FontStyle? = null,
    private var fontSynthesis: FontSynthesis? = null,
    private var fontFamily: FontFamily? = null,
    private var fontFeatureSettings: String? = null,
    private var letterSpacing: TextUnit = TextUnit.Unspecified,
    private var baselineShift: BaselineShift? = null,
    private var textGeometricTransform: TextGeometricTransform? = null,
    private var localeList: LocaleList? = null,
    private var background: Color = Color.Unspecified,
    private var textDecoration: TextDecoration? = null,
    private var shadow: Shadow? = null
) {

    fun setBackground(background: Color) {
        this.background = background
    }

    /**
     * Setters take non-null arguments, so once a nullable attribute is set it cannot be put back
     * to null through this class.
     */
    fun setBaselineShift(baselineShift: BaselineShift) {
        this.baselineShift = baselineShift
    }

    fun setColor(color: Color) {
        this.color = color
    }

    /**
     * The feature settings string is stored exactly as given, with no parsing or checking here.
     */
    fun setFontFeatureSettings(fontFeatureSettings: String) {
        this.fontFeatureSettings = fontFeatureSettings
    }

    fun setFontSize(fontSize: TextUnit) {
        this.fontSize = fontSize
    }

    fun setFontStyle(fontStyle: FontStyle) {
        this.fontStyle = fontStyle
    }

    fun setFontSynthesis(fontSynthesis: FontSynthesis) {
        this.fontSynthesis = fontSynthesis
    }

    fun setFontWeight(fontWeight: FontWeight) {
        this.fontWeight = fontWeight
    }

    fun setLetterSpacing(letterSpacing: TextUnit) {
        this.letterSpacing = letterSpacing
    }

    fun setShadow(shadow: Shadow) {
        this.shadow = shadow
    }

    fun setTextDecoration(textDecoration: TextDecoration) {
        this.textDecoration = textDecoration
    }

    fun setTextGeometricTransform(textGeometricTransform: TextGeometricTransform) {
        this.textGeometricTransform = textGeometricTransform
    }

    /**
     * Fields are passed to SpanStyle by name, so the order of the constructor properties has no
     * effect on which attribute goes where.
     */
    fun build(): SpanStyle {
        return SpanStyle(
            color = this.color,
            fontSize = this.fontSize,
            fontWeight = this.fontWeight,
            fontStyle = this.fontStyle,
            fontSynthesis = this.fontSynthesis,
            fontFamily = this.fontFamily,
            fontFeatureSettings = this.fontFeatureSettings,
            letterSpacing = this.letterSpacing,
            baselineShift = this.baselineShift,
            textGeometricTransform = this.textGeometricTransform,
            localeList = this.localeList,
            background = this.background,
            textDecoration = this.textDecoration,
            shadow = this.shadow
        )
    }
}
