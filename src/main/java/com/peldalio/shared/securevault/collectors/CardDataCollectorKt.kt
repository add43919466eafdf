/*
 * Supplies an extension that swaps each Arabic-Indic digit for its Latin digit and keeps every
 * other character, so "٤٢a" becomes "42a".
 */
@file:JvmName("CardDataCollectorKt")

package com.peldalio.shared.securevault.collectors

private val arabicToLatinDigits = mapOf(
    '\u0660' to '0',
    '\u0661' to '1',
    '\u0662' to '2',
    '\u0663' to '3',
    '\u0664' to '4',
    '\u0665' to '5',
    '\u0666' to '6',
    '\u0667' to '7',
    '\u0668' to '8',
    '\u0669' to '9'
)

/**
 * Works one character at a time, so an empty string returns empty.
 */
fun String.convertArabicNumbersToEnglish(): String = this.map { char ->
    arabicToLatinDigits[char] ?: char
}.joinToString(separator = "")
