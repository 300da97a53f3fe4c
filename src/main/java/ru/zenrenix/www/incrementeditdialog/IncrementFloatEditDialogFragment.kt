/*
 * Shows an alert dialog for editing a decimal number, with a text field between optional minus and
 * plus image buttons, and sends the accepted text back as a fragment result. The fragment's
 * arguments supply the title, starting text, bounds, step and number of decimal places, and are
 * read lazily on first use. onCreate builds the views, fills the field and wires the listeners.
 * The text watcher and both step buttons share the field, its error state and the OK button. OK is
 * enabled only while the typed value parses and lies within the bounds.
 */
package ru.zenrenix.www.incrementeditdialog

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import ru.zenrenix.www.R
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.utils.TextChangedListener
import ru.zenrenix.www.core.presentation.utils.unsafeLazy

/**
 * Create instances through newInstance so the arguments bundle holds every key that the lazy
 * properties below read.
 */
class IncrementFloatEditDialogFragment : DialogFragment() {

    //region Args
    private val requestCode: String by unsafeLazy { arguments?.getString(ARGUMENT_REQUEST_CODE)
        ?: throw IllegalArgumentException(EDIT_DIALOG_ARGUMENT_EXCEPTION) }

    /**
     * These delegates throw only when the fragment has no arguments bundle; a numeric key absent
     * from a present bundle reads as 0 through Bundle's getters.
     */
    private val title: String by unsafeLazy { arguments?.getString(ARGUMENT_TITLE)
        ?: throw IllegalArgumentException(EDIT_DIALOG_ARGUMENT_EXCEPTION) }

    private val text: String? by unsafeLazy { arguments?.getString(ARGUMENT_TEXT) }

    private val data: String? by unsafeLazy { arguments?.getString(ARGUMENT_ID) }

    private val fracLen: Int by unsafeLazy { arguments?.getInt(ARGUMENT_FRAC_LEN)
        ?: throw IllegalArgumentException(EDIT_DIALOG_ARGUMENT_EXCEPTION) }

    private val minValue: Float by unsafeLazy { arguments?.getFloat(ARGUMENT_MIN_VALUE)
        ?: throw IllegalArgumentException(EDIT_DIALOG_ARGUMENT_EXCEPTION) }

    private val maxValue: Float by unsafeLazy { arguments?.getFloat(ARGUMENT_MAX_VALUE)
        ?: throw IllegalArgumentException(EDIT_DIALOG_ARGUMENT_EXCEPTION) }

    private val incValue: Float by unsafeLazy { arguments?.getFloat(ARGUMENT_INC_VALUE)
        ?: throw IllegalArgumentException(EDIT_DIALOG_ARGUMENT_EXCEPTION) }
    //endregion

    //region Views
    private val frameLayout: LinearLayout by unsafeLazy {
        // Reading this property also creates the three child views, in left-to-right order:
        // decrement, field, increment.
        LinearLayout(requireContext()).apply {
            val paramsMatchParent = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            layoutParams = paramsMatchParent
            addView(imageDecrement)
            addView(editText)
            addView(imageIncrement)
        }
    }

    private val editText: EditText by unsafeLazy {
        EditText(context).apply {
            // Converts 8dp to pixels for the current screen density, used as the field's side
            // margins.
            val margin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8.0f,
                resources.displayMetrics
            ).toInt()

            val viewGroupLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            viewGroupLayoutParams.apply {
                weight = 1.0f
                marginEnd = margin
                marginStart = margin
            }

            layoutParams = viewGroupLayoutParams
            // Allows a sign and a decimal point, so negative values and fractions can be typed.
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
            gravity = Gravity.CENTER_HORIZONTAL

            // This raw argument text is replaced in onCreate by a formatted or restored value.
            setText(this@IncrementFloatEditDialogFragment.text)
        }
    }

    private val imageIncrement: ImageView by unsafeLazy {
        ImageView(context).apply {
            setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_add))

            val viewGroupLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            viewGroupLayoutParams.apply {
                weight = 1.0f
            }

            layoutParams = viewGroupLayoutParams
            // A zero step hides both step buttons and leaves only the text field.
            visibility = if (incValue == 0.0f) View.GONE else View.VISIBLE
        }
    }

    private val imageDecrement: ImageView by unsafeLazy {
        ImageView(context).apply {
            setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_delete))

            val viewGroupLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            viewGroupLayoutParams.apply {
                weight = 1.0f
            }

            layoutParams = viewGroupLayoutParams
            visibility = if (incValue == 0.0f) View.GONE else View.VISIBLE
        }
    }
    //endregion

    private val textChangedListener = object : TextChangedListener() {

        // Re-checks every edit; text that does not parse gives null and counts as out of range, so
        // an empty field shows the error too.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val value = getFloatValue(s)

            // Both limits at zero mean the value is unbounded
            val initMin = if (minValue == 0.0f && maxValue == 0.0f) -Float.MAX_VALUE else minValue
            // Example: min 1 and max 5 with text "7" sets the error and disables OK; with min 0
            // and max 0 any finite value passes.
            val min = if (minValue == 0.0f && maxValue == 0.0f) Float.MAX_VALUE else maxValue

            val inRange = value != null && value in initMin..min

            editText.error = if (inRange) {
                null
            } else {
                getString(R.string.s_attribute_limit_exceeded)
            }

            (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE).let {
                it?.isEnabled = inRange
            }
        }
    }

    //region OnCreate
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // String.format uses the default locale, so the decimal separator may be a comma;
        // getFloatValue and the OK handler turn it back into a dot. With fracLen 2 and text
        // "3.456", the field starts at "3.46"; with no parseable text it starts at minValue.
        editText.setText(
            if (savedInstanceState != null) savedInstanceState.getString(EDIT_TEXT)
            else String.format("%." + fracLen + "f", text?.toFloatOrNull() ?: minValue)
        )

        // The listener is attached after the initial setText, so the first-start value is not
        // checked and no error shows on open. A restored value is checked once here.
        editText.addTextChangedListener(textChangedListener)
        if (savedInstanceState != null) textChangedListener.onTextChanged(editText.text, 0, 0, 0)
        editText.requestFocus()

        imageDecrement.setThrottleClickListener {
            // Unparseable text is treated as 0 before stepping.
            val value = getFloatValue(editText.text.toString()) ?: 0.0f
            val inc = incValue
            val initMin = if (minValue == 0.0f && maxValue == 0.0f) -Float.MAX_VALUE else minValue
            val min = if (minValue == 0.0f && maxValue == 0.0f) Float.MAX_VALUE else maxValue

            // Clamps the stepped value to the bounds; with min 0, max 10 and step 0.5, a value of
            // 0.2 becomes 0 instead of -0.3.
            val newValue = when {
                value - inc < initMin -> initMin
                value - inc > min -> min
                else -> value - inc
            }

            // The watcher is detached while the new text is set, so this programmatic change is
            // not validated again. The clamped value is already in range, which is why the error
            // is cleared and OK enabled right after.
            editText.removeTextChangedListener(textChangedListener)
            editText.setText(String.format("%." + fracLen + "f", newValue))
            editText.addTextChangedListener(textChangedListener)

            editText.error = null

            (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE).let {
                it?.isEnabled = true
            }
        }

        imageIncrement.setThrottleClickListener {
            val value = getFloatValue(editText.text.toString()) ?: 0.0f
            val inc = incValue
            val initMin = if (minValue == 0.0f && maxValue == 0.0f) -Float.MAX_VALUE else minValue
            val min = if (minValue == 0.0f && maxValue == 0.0f) Float.MAX_VALUE else maxValue

            // Mirrors the decrement branch; with max 10 and step 0.5, a value of 9.8 becomes 10.
            val newValue = when {
                value + inc < initMin -> initMin
                value + inc > min -> min
                else -> value + inc
            }

            editText.removeTextChangedListener(textChangedListener)
            editText.setText(String.format("%." + fracLen + "f", newValue))
            editText.addTextChangedListener(textChangedListener)

            editText.error = null

            (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE).let {
                it?.isEnabled = true
            }
        }
    }
    //endregion

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(title)
            .setView(frameLayout)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                closeWithResult(editText.text.toString().replace(',', '.'))
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                dialog?.cancel()
            }
            .create()

    /**
     * The dialog's buttons exist only once super.onStart has shown it, so the OK state is applied
     * here. This keeps OK disabled when onCreate's check flagged a restored value as invalid.
     */
    override fun onStart() {
        super.onStart()

        (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = editText.error == null
    }

    /**
     * Saves the field's current text so onCreate can restore it unchanged, including invalid
     * input.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(EDIT_TEXT, editText.text.toString())

        super.onSaveInstanceState(outState)
    }

    /**
     * Posts to the caller listening on requestCode. The result is the field text with any comma
     * replaced by a dot, and the extra data is the optional id argument, which may be null.
     */
    private fun closeWithResult(result: String) {
        setFragmentResult(
            requestCode,
            bundleOf(
                INC_EDIT_DIALOG_RESULT to result,
                INC_EDIT_DIALOG_DATA to data
            )
        )
    }

    /**
     * Trims whitespace and accepts a comma as the decimal separator; returns null for empty or
     * non-numeric text.
     */
    private fun getFloatValue(s: CharSequence?) =
        s.toString().trim().replace(',', '.').toFloatOrNull()

    /**
     * The two public keys name the result bundle entries; the private keys are argument and
     * saved-state keys used only inside this class.
     */
    companion object {
        const val INC_EDIT_DIALOG_RESULT = "INC_EDIT_DIALOG_RESULT"
        const val INC_EDIT_DIALOG_DATA = "INC_EDIT_DIALOG_DATA"

        private const val ARGUMENT_REQUEST_CODE = "ARGUMENT_REQUEST_CODE"
        private const val ARGUMENT_TITLE = "ARGUMENT_TITLE"
        private const val ARGUMENT_TEXT = "ARGUMENT_TEXT"
        private const val ARGUMENT_ID = "ARGUMENT_ID"
        private const val ARGUMENT_FRAC_LEN = "ARGUMENT_FRAC_LEN"
        private const val ARGUMENT_MIN_VALUE = "ARGUMENT_MIN_VALUE"
        private const val ARGUMENT_MAX_VALUE = "ARGUMENT_MAX_VALUE"
        private const val ARGUMENT_INC_VALUE = "ARGUMENT_INC_VALUE"
        private const val EDIT_TEXT = "EDIT_TEXT"
        private const val EDIT_DIALOG_ARGUMENT_EXCEPTION = "EDIT_DIALOG_ARGUMENT_EXCEPTION"

        // Passing 0 for both minValue and maxValue makes the value unbounded, and passing 0 for
        // incValue hides the step buttons.
        fun newInstance(requestCode: String, title: String, text: String?, id: String?, fracLen: Int, minValue: Float, maxValue: Float, incValue: Float) =
            IncrementFloatEditDialogFragment().apply {
                arguments = bundleOf(
                    ARGUMENT_REQUEST_CODE to requestCode,
                    ARGUMENT_TITLE to title,
                    ARGUMENT_TEXT to text,
                    ARGUMENT_ID to id,
                    ARGUMENT_MIN_VALUE to minValue,
                    ARGUMENT_MAX_VALUE to maxValue,
                    ARGUMENT_FRAC_LEN to fracLen,
                    ARGUMENT_INC_VALUE to incValue
                )
            }
    }
}
