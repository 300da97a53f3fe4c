// Stand-in for the input-mask-android library (com.redmadrobot:input-mask-android), which the build
// cannot fetch: formats an EditText by a mask such as "+7 ([000]) [000]-[00]-[00]", where [0] and [9]
// take a digit, [A] a letter, [_] and [-] a letter or digit, and text outside brackets is fixed.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Refills the mask's slots in order from the typed letters and digits after each change; unlike
 * the library, [9], [a] and [-] are required here, so the mask counts as filled only when every
 * slot is.
 */
class MaskedTextChangedListener(
    private val primaryFormat: String,
    private val field: EditText,
    private val listener: ValueListener? = null
) : TextWatcher {

    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)
    }

    private var isEditing = false

    private val fixed = mutableMapOf<Int, Char>()

    private val slots: List<Char?> = buildList {
        var inBrackets = false
        for (c in primaryFormat) {
            when {
                c == '[' -> inBrackets = true
                c == ']' -> inBrackets = false
                inBrackets -> add(c)
                else -> { fixed[size] = c; add(null) }
            }
        }
    }

    private fun accepts(slot: Char, c: Char): Boolean = when (slot) {
        '0', '9' -> c.isDigit()
        'A', 'a' -> c.isLetter()
        else -> c.isLetterOrDigit()
    }

    private fun apply(text: String): Triple<String, String, Boolean> {
        val extracted = StringBuilder()
        val formatted = StringBuilder()
        var pos = 0
        val prefix = slots.takeWhile { it == null }.indices.map { fixed[it] }.joinToString("")
        val chars = text.removePrefix(prefix).filter { it.isLetterOrDigit() }
        var slotIndex = 0
        while (slotIndex < slots.size && pos <= chars.length) {
            val slot = slots[slotIndex]
            if (slot == null) {
                if (pos >= chars.length && formatted.isNotEmpty()) break
                formatted.append(fixed[slotIndex])
            } else {
                while (pos < chars.length && !accepts(slot, chars[pos])) pos++
                if (pos >= chars.length) break
                formatted.append(chars[pos]); extracted.append(chars[pos]); pos++
            }
            slotIndex++
        }
        return Triple(formatted.toString(), extracted.toString(), slotIndex >= slots.size)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (isEditing || s == null) return
        isEditing = true
        val (formatted, extracted, filled) = apply(s.toString())
        if (formatted != s.toString()) {
            field.setText(formatted)
            // The caret always goes to the end; the library keeps it by the edit.
            field.setSelection(formatted.length)
        }
        isEditing = false
        listener?.onTextChanged(filled, extracted, formatted)
    }

    companion object {
        fun installOn(
            editText: EditText,
            primaryFormat: String,
            onMaskedTextChangedListener: ValueListener? = null
        ): MaskedTextChangedListener {
            val maskedListener = MaskedTextChangedListener(primaryFormat, editText, onMaskedTextChangedListener)
            editText.addTextChangedListener(maskedListener)
            return maskedListener
        }
    }
}
