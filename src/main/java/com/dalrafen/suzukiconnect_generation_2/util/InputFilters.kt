package com.dalrafen.suzukiconnect_generation_2.util

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps only letters and spaces of what is typed or pasted (names).
 */
class AlphaSpaceFilter : InputFilter {
    /**
     * Pasting "Jo3n Doe" keeps "Jon Doe". Digits and punctuation are dropped.
     */
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? =
        keepOnly(source, start, end) { it.isLetter() || it == ' ' }
}

/**
 * Keeps only the characters a field of the given type takes: type 1 an e-mail address (letters,
 * digits and . _ - + @), any other type a plain name (letters, digits and spaces).
 */
class CharacterTypeFilter(private val type: Int) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? =
        if (type == 1) keepOnly(source, start, end) { it.isLetterOrDigit() || it in "._-+@" }
        else keepOnly(source, start, end) { it.isLetterOrDigit() || it == ' ' }
}

/**
 * Keeps only the characters a field of the given type takes: type 0 an auth code (letters and
 * digits), any other type a trip name (letters, digits and spaces); length caps come separately.
 */
class MaxLengthInputFilter(private val type: Int) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? =
        if (type == 0) keepOnly(source, start, end) { it.isLetterOrDigit() }
        else keepOnly(source, start, end) { it.isLetterOrDigit() || it == ' ' }
}

/** Null (take the input as it is) when every character passes, else the passing ones. */
private inline fun keepOnly(source: CharSequence, start: Int, end: Int, accept: (Char) -> Boolean): CharSequence? {
    // The filtering works on source[start, end) only. The text already in the field (dest) is
    // never looked at.
    val kept = StringBuilder()
    for (i in start until end) if (accept(source[i])) kept.append(source[i])
    // A kept length equal to the typed length means nothing was dropped. Null then keeps the input
    // unchanged. If every character fails, the empty result drops the input.
    return if (kept.length == end - start) null else kept
}
