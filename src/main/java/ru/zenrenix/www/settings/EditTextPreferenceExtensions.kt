/*
 * Configures the EditText of an EditTextPreference each time its dialog binds it, through
 * setOnBindEditTextListener. Each function sets that single listener, so a later call on the same
 * preference replaces an earlier one instead of adding to it.
 */
package ru.zenrenix.www.settings

import android.text.InputFilter
import android.text.InputType
import androidx.preference.EditTextPreference

private const val PORT_MAX_LENGTH = 5

/**
 * Spaces can't be typed into the field (addresses, logins).
 */
fun EditTextPreference.setFilterSpace() {
    setOnBindEditTextListener { editText ->
        editText.filters = editText.filters + InputFilter { source, start, end, _, _, _ ->
            val text = source.subSequence(start, end)
            // Returning null keeps the input as typed. Otherwise the same input without whitespace
            // is inserted, so pasting "a b" inserts "ab".
            if (text.any { it.isWhitespace() }) text.filterNot { it.isWhitespace() } else null
        }
    }
}

/**
 * A number field; a port number takes at most five digits.
 */
fun EditTextPreference.setNumberInputType(digitType: DigitType, isPortNumber: Boolean = false) {
    setOnBindEditTextListener { editText ->
        editText.inputType = when (digitType) {
            DigitType.INT -> InputType.TYPE_CLASS_NUMBER
            DigitType.SIGNED -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
        }
        if (isPortNumber) {
            // Replaces any existing filters rather than appending to them.
            editText.filters = arrayOf(InputFilter.LengthFilter(PORT_MAX_LENGTH))
        }
        // Puts the cursor after the current text.
        editText.setSelection(editText.text.length)
    }
}

fun EditTextPreference.setPasswordInputType() {
    setOnBindEditTextListener { editText ->
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }
}
