/*
 * Shows an alert dialog with one text field and returns what the user typed as a fragment result.
 * newInstance packs every setting into the arguments bundle, and lazy properties read them back on
 * first use. onCreateDialog inflates the binding and builds the dialog. onCreateView returns a
 * hidden placeholder so that onViewCreated runs and applies the hint, initial value, digit keys,
 * mask and length limit to the field. OK sends the field text and Cancel sends null; both go under
 * the request code and carry the data string back unchanged.
 */
package ru.zenrenix.www.core.presentation.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.redmadrobot.inputmask.MaskedTextChangedListener
import ru.zenrenix.www.core.R
import ru.zenrenix.www.core.databinding.FragmentEditTextDialogBinding
import ru.zenrenix.www.core.presentation.utils.unsafeLazy

/**
 * Диалоговое окно для ввода строкового значения
 */
class EditTextDialogFragment : DialogFragment() {

    companion object {
        /**
         * Result bundle key for the entered text, which is null when the dialog was cancelled.
         */
        const val EDIT_TEXT_DIALOG_RESULT = "EDIT_TEXT_DIALOG_RESULT"

        /**
         * Result bundle key that returns the caller's data argument unchanged, so the caller can
         * tell which item the answer belongs to.
         */
        const val EDIT_TEXT_DIALOG_DATA = "EDIT_TEXT_DIALOG_DATA"

        const val ARGUMENT_REQUEST_CODE = "ARGUMENT_REQUEST_CODE"
        const val ARGUMENT_TITLE = "ARGUMENT_TITLE"
        const val ARGUMENT_TEXT = "ARGUMENT_TEXT"
        const val ARGUMENT_VALUE = "ARGUMENT_VALUE"
        const val ARGUMENT_HINT = "ARGUMENT_HINT"
        const val ARGUMENT_MASK = "ARGUMENT_MASK"
        const val ARGUMENT_MAX_LENGTH = "ARGUMENT_MAX_LENGTH"
        const val ARGUMENT_ONLY_NUMBERS = "ARGUMENT_ONLY_NUMBERS"
        const val ARGUMENT_DATA = "ARGUMENT_DATA"

        /**
         * Only requestCode and title are required. The other parameters are put into the bundle
         * even when null, and maxLength = null later reads back as 0, which means no limit.
         */
        fun newInstance(
            requestCode: String,
            title: String,
            text: String? = null,
            value: String? = null,
            hint: String? = null,
            mask: String? = null,
            maxLength: Int? = null,
            onlyNumbers: Boolean = false,
            data: String? = null,
        ): EditTextDialogFragment {
            return EditTextDialogFragment().apply {
                arguments = bundleOf(
                    ARGUMENT_REQUEST_CODE to requestCode,
                    ARGUMENT_TITLE to title,
                    ARGUMENT_TEXT to text,
                    ARGUMENT_VALUE to value,
                    ARGUMENT_HINT to hint,
                    ARGUMENT_MASK to mask,
                    ARGUMENT_MAX_LENGTH to maxLength,
                    ARGUMENT_ONLY_NUMBERS to onlyNumbers,
                    ARGUMENT_DATA to data,
                )
            }
        }
    }

    /**
     * Missing arguments throw on first read. The title is read in onCreateDialog, while the
     * request code is read only when a result is sent.
     */
    private val argumentRequestCode by unsafeLazy {
        arguments?.getString(ARGUMENT_REQUEST_CODE)
            ?: throw IllegalArgumentException("EDIT_TEXT_DIALOG_ARGUMENT_EXCEPTION")
    }
    private val argumentTitle by unsafeLazy {
        arguments?.getString(ARGUMENT_TITLE)
            ?: throw IllegalArgumentException("EDIT_TEXT_DIALOG_ARGUMENT_EXCEPTION")
    }
    private val argumentText by unsafeLazy {
        arguments?.getString(ARGUMENT_TEXT)
    }
    private val argumentValue by unsafeLazy {
        arguments?.getString(ARGUMENT_VALUE)
    }
    private val argumentHint by unsafeLazy {
        arguments?.getString(ARGUMENT_HINT)
    }
    private val argumentMask by unsafeLazy {
        arguments?.getString(ARGUMENT_MASK)
    }
    /**
     * A missing or null entry gives 0, so the length filter below is skipped.
     */
    private val argumentMaxLength by unsafeLazy {
        arguments?.getInt(ARGUMENT_MAX_LENGTH) ?: 0
    }
    private val argumentOnlyNumbers by unsafeLazy {
        arguments?.getBoolean(ARGUMENT_ONLY_NUMBERS) ?: false
    }
    private val argumentData by unsafeLazy {
        arguments?.getString(ARGUMENT_DATA)
    }

    /**
     * Assigned in onCreateDialog and null until then, which is why every use goes through ?.
     */
    private var binding: FragmentEditTextDialogBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = FragmentEditTextDialogBinding.inflate(layoutInflater)
        return AlertDialog.Builder(requireContext(), R.style.UiKitAlertDialog)
            .setTitle(argumentTitle)
            .setMessage(argumentText)
            .setView(binding?.root)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                setResult(binding?.editTextDialogValue?.text.toString())
                // dismiss does not go through onCancel, so only the typed text is sent and no null
                // result follows it.
                dismiss()
            }
            .setNegativeButton(R.string.s_cancel) { _, _ ->
                dialog?.cancel()
            }
            .create()
    }

    /**
     * Returning a non-null view is what leads the fragment to call onViewCreated, where the
     * dialog's own binding is configured; this placeholder is empty and GONE.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return View(context).apply {
            visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            inputLayoutDialogValue.hint = argumentHint
            editTextDialogValue.setText(argumentValue)
            if (argumentOnlyNumbers) {
                // Allows digits, space, minus and dot. The key listener is assigned after
                // inputType because setting inputType replaces the key listener.
                val digitKeyListener = DigitsKeyListener.getInstance("0123456789 -.")
                editTextDialogValue.apply {
                    inputType = InputType.TYPE_CLASS_NUMBER
                    keyListener = digitKeyListener
                }
            }
            argumentMask?.let {
                // Only installed when a mask was given; the listener formats the field's text as
                // it changes.
                MaskedTextChangedListener.installOn(
                    editText = editTextDialogValue,
                    primaryFormat = it,
                    onMaskedTextChangedListener = null
                )
            }
            if (argumentMaxLength > 0) {
                // Replaces the field's filters with a single limit. For example, maxLength 10
                // stops input at 10 characters.
                editTextDialogValue.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(argumentMaxLength))
            }
            editTextDialogValue.requestFocus()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // A null result marks the cancel and is sent before the default cancel handling.
        setResult(null)
        super.onCancel(dialog)
    }

    /**
     * Возвращает результат
     */
    private fun setResult(result: String?) {
        // The bundle is delivered to the listener registered under this request code.
        setFragmentResult(
            argumentRequestCode,
            bundleOf(
                EDIT_TEXT_DIALOG_RESULT to result,
                EDIT_TEXT_DIALOG_DATA to argumentData
            )
        )
    }
}
