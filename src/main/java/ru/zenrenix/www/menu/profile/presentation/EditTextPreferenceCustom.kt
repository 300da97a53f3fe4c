/*
 * Shows a dialog for editing one text value and returns the entered text to the caller through the
 * fragment result API. newInstance stores the request code, title, initial value and input type in
 * the arguments, and lazy properties read each one on first use. onCreateDialog inflates the
 * binding and builds the AlertDialog; onViewCreated, which runs after it, sets up the field and
 * requests focus. Pressing OK publishes the text under the request code, then dismisses the
 * dialog.
 */
package ru.zenrenix.www.menu.profile.presentation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import ru.zenrenix.www.core.R
import ru.zenrenix.www.core.presentation.utils.unsafeLazy
import ru.zenrenix.www.menu.databinding.FragmentEditTextPreferenceBinding

class EditTextPreferenceCustom : DialogFragment() {

    // region Companion

    companion object {

        /**
         * Keys the caller reads from the result bundle delivered under its request code.
         */
        const val EDIT_TEXT_DIALOG_RESULT = "EDIT_TEXT_DIALOG_RESULT"

        const val EDIT_TEXT_DIALOG_DATA = "EDIT_TEXT_DIALOG_DATA"

        private const val ARGUMENT_REQUEST_CODE = "ARGUMENT_REQUEST_CODE"

        private const val ARGUMENT_TITLE = "ARGUMENT_TITLE"

        private const val ARGUMENT_VALUE = "ARGUMENT_VALUE"

        private const val ARGUMENT_INPUT_TYPE = "ARGUMENT_INPUT_TYPE"

        private const val ARGUMENT_DATA = "ARGUMENT_DATA"

        private const val EDIT_TEXT_DIALOG_ARGUMENT_EXCEPTION = "EDIT_TEXT_DIALOG_ARGUMENT_EXCEPTION"

        fun newInstance(requestCode: String, title: String, value: String?, inputType: Int): EditTextPreferenceCustom {
            return EditTextPreferenceCustom().apply {
                arguments = bundleOf(
                    ARGUMENT_REQUEST_CODE to requestCode,
                    ARGUMENT_TITLE to title,
                    ARGUMENT_VALUE to value,
                    ARGUMENT_INPUT_TYPE to inputType
                )
            }
        }
    }

    // endregion

    // region Private fields

    private var binding: FragmentEditTextPreferenceBinding? = null

    /**
     * Throws IllegalArgumentException on first access if the arguments or this key are missing;
     * the title below follows the same rule.
     */
    private val argumentRequestCode by unsafeLazy {
        arguments?.getString(ARGUMENT_REQUEST_CODE)
            ?: throw IllegalArgumentException(EDIT_TEXT_DIALOG_ARGUMENT_EXCEPTION)
    }

    private val argumentTitle by unsafeLazy {
        arguments?.getString(ARGUMENT_TITLE)
            ?: throw IllegalArgumentException(EDIT_TEXT_DIALOG_ARGUMENT_EXCEPTION)
    }

    private val argumentValue by unsafeLazy {
        arguments?.getString(ARGUMENT_VALUE)
    }

    /**
     * The fallback applies only when arguments is null; a bundle without this key makes getInt
     * return 0.
     */
    private val argumentInputType by unsafeLazy {
        arguments?.getInt(ARGUMENT_INPUT_TYPE)
            ?: EditorInfo.TYPE_CLASS_TEXT
    }

    private val argumentData by unsafeLazy {
        arguments?.getString(ARGUMENT_DATA)
    }

    // endregion

    // region DialogFragment implementation

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding is created here because onCreateDialog runs before onViewCreated, which
        // relies on it being set.
        binding = FragmentEditTextPreferenceBinding.inflate(layoutInflater)

        return AlertDialog.Builder(requireContext())
            .setTitle(argumentTitle)
            .setView(binding?.root)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                setResult(binding?.editText?.text.toString())
                // The result is published before dismissing, so the caller gets it even though the
                // dialog closes right after.
                dismiss()
            }
            .setNegativeButton(R.string.s_cancel) { _, _ ->
                dialog?.cancel()
            }
            .create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returning a view makes the fragment call onViewCreated, where the field inside the
        // dialog's view is configured.
        return View(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            editText.inputType = argumentInputType
            editText.setText(argumentValue)

            // Focus is requested before showing the keyboard so that the input goes to this field.
            editText.requestFocus()
            editText.showSoftKeyboard()
        }
    }

    // endregion

    // region Private methods

    private fun setResult(result: String) {
        // The caller listens on the request code. argumentData is passed back unchanged and is
        // null unless the arguments contain it.
        setFragmentResult(argumentRequestCode, bundleOf(
            EDIT_TEXT_DIALOG_RESULT to result,
            EDIT_TEXT_DIALOG_DATA to argumentData
        ))
    }

    // endregion
}
