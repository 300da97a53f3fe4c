/*
 * Shows an alert dialog built from its arguments and reports how the user closed it as a fragment
 * result. newInstance puts every option into the arguments bundle, and the argument fields read
 * them back when onCreateDialog builds the AlertDialog. Each button, a tap on the optional
 * hyperlink text and a cancel all go through setResult. setResult posts a bundle with a
 * MessageDialogResult and the caller's data string under the request code. Callers listen for that
 * request code on the activity's fragment manager or on the parent fragment manager.
 */
package ru.zenrenix.www.core.presentation.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import ru.zenrenix.www.core.R
import ru.zenrenix.www.core.databinding.FragmentMessageDialogBinding
import ru.zenrenix.www.core.presentation.utils.unsafeLazy

/**
 * All options come from the arguments bundle, so a recreated instance rebuilds the same dialog.
 */
class MessageDialogFragment : DialogFragment() {

    companion object {
        const val ARGUMENT_REQUEST_CODE = "ARGUMENT_REQUEST_CODE"
        const val ARGUMENT_TITLE = "ARGUMENT_TITLE"
        const val ARGUMENT_TEXT = "ARGUMENT_TEXT"
        const val ARGUMENT_TEXT_HYPERLINK = "ARGUMENT_IS_TEXT_HYPERLINK"
        const val ARGUMENT_POSITIVE_BUTTON_TEXT = "ARGUMENT_POSITIVE_BUTTON_TEXT"
        const val ARGUMENT_NEGATIVE_BUTTON_TEXT = "ARGUMENT_NEGATIVE_BUTTON_TEXT"
        const val ARGUMENT_NEUTRAL_BUTTON_TEXT = "ARGUMENT_NEUTRAL_BUTTON_TEXT"
        const val ARGUMENT_IS_CLOSABLE = "ARGUMENT_IS_CLOSABLE"
        const val ARGUMENT_SINGLE_BUTTON = "ARGUMENT_SINGLE_BUTTON"
        const val ARGUMENT_DATA = "ARGUMENT_DATA"
        const val ARGUMENT_THEME = "ARGUMENT_THEME"

        const val MESSAGE_DIALOG_RESULT = "MESSAGE_DIALOG_RESULT"
        const val MESSAGE_DIALOG_DATA = "MESSAGE_DIALOG_DATA"

        /**
         * requestCode is the only required value and keys every result; null strings are stored as
         * they are, so options left out read back as null.
         */
        fun newInstance(
            requestCode: String,
            title: String? = null,
            text: String? = null,
            positiveButtonText: String? = null,
            negativeButtonText: String? = null,
            neutralButtonText: String? = null,
            isClosable: Boolean = true,
            data: String? = null,
            @StyleRes theme: Int = R.style.UiKitAlertDialog,
            useSingleButton: Boolean = false
        ): MessageDialogFragment {
            val fragment = MessageDialogFragment()

            val bundle = bundleOf(
                ARGUMENT_REQUEST_CODE to requestCode,
                ARGUMENT_TITLE to title,
                ARGUMENT_TEXT to text,
                ARGUMENT_POSITIVE_BUTTON_TEXT to positiveButtonText,
                ARGUMENT_NEGATIVE_BUTTON_TEXT to negativeButtonText,
                ARGUMENT_NEUTRAL_BUTTON_TEXT to neutralButtonText,
                ARGUMENT_IS_CLOSABLE to isClosable,
                ARGUMENT_DATA to data,
                ARGUMENT_THEME to theme,
                ARGUMENT_SINGLE_BUTTON to useSingleButton
            )
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Throws IllegalArgumentException when the arguments hold no request code; setResult is the
     * only reader.
     */
    private val argumentRequestCode: String by unsafeLazy {
        arguments?.getString(ARGUMENT_REQUEST_CODE) ?: throw IllegalArgumentException(
            "MESSAGE_DIALOG_ARGUMENT_EXCEPTION"
        )
    }
    private val argumentTheme by unsafeLazy { arguments?.getInt(ARGUMENT_THEME) ?: R.style.UiKitAlertDialog }
    private val argumentTitle by unsafeLazy { arguments?.getString(ARGUMENT_TITLE) }
    private val argumentText by unsafeLazy { arguments?.getString(ARGUMENT_TEXT) }
    /**
     * A missing key reads as false, so hyperlink mode needs true stored under this key in the
     * arguments.
     */
    private val argumentTextHyperLink by unsafeLazy { arguments?.getBoolean(ARGUMENT_TEXT_HYPERLINK) ?: false }
    private val argumentPositiveButtonText by unsafeLazy { arguments?.getString(ARGUMENT_POSITIVE_BUTTON_TEXT) }
    private val argumentNegativeButtonText by unsafeLazy { arguments?.getString(ARGUMENT_NEGATIVE_BUTTON_TEXT) }
    private val argumentNeutralButtonText by unsafeLazy { arguments?.getString(ARGUMENT_NEUTRAL_BUTTON_TEXT) }
    private val argumentIsClosable by unsafeLazy { arguments?.getBoolean(ARGUMENT_IS_CLOSABLE) ?: true }
    private val argumentUseSingleButton by unsafeLazy { arguments?.getBoolean(ARGUMENT_SINGLE_BUTTON) ?: false }
    private val argumentData by unsafeLazy { arguments?.getString(ARGUMENT_DATA) }
    /**
     * Used only when text is present; its root view then shows the message.
     */
    private val binding by unsafeLazy { FragmentMessageDialogBinding.inflate(layoutInflater) }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without explicit text, the positive button shows the platform OK label.
        val positiveButtonText = argumentPositiveButtonText ?: getString(android.R.string.ok)
        val negativeButtonText = argumentNegativeButtonText ?: getString(R.string.s_cancel)
        val neutralButtonText = argumentNeutralButtonText ?: getString(R.string.s_cancel)

        val dialog = AlertDialog.Builder(requireContext(), argumentTheme).apply {

            // Inside apply this resolves to the fragment's own isCancelable, since the builder has
            // no such property. When it is false, back press and outside touch do not cancel, and
            // onCancel sends no CANCEL.
            isCancelable = argumentIsClosable

            argumentTitle?.run { setTitle(this) }

            argumentText?.run {
                when {
                    argumentTextHyperLink -> {
                        binding.root.apply {
                            // Underlines the whole message: text "Terms" gets one span from 0 to
                            // 5. The accent colour set below also marks it as tappable.
                            text = SpannableString(this@run).apply {
                                setSpan(UnderlineSpan(), 0, this@run.length, 0)
                            }
                            setTextColor(ContextCompat.getColor(requireContext(), R.color.accent))
                            setOnClickListener {
                                // Tapping the text reports HYPER_LINK_CLICK; dismiss does not run
                                // onCancel, so no CANCEL follows.
                                setResult(MessageDialogResult.HYPER_LINK_CLICK)
                                dismiss()
                            }
                        }
                    }
                    else -> binding.root.text = this
                }

                // In both modes the message is shown through this custom view, not through the
                // builder's message.
                setView(binding.root)
            }

            // In single-button mode only the positive button is shown. A negative or neutral
            // button is shown only when given explicitly.
            setPositiveButton(positiveButtonText) { _, _ ->
                setResult(MessageDialogResult.OK)
                // Dismissing the fragment this way bypasses onCancel, so OK is the only result
                // sent.
                dismiss()
            }

            // With useSingleButton false and negativeButtonText "No", the button appears; with
            // useSingleButton true it is skipped even when text was given.
            if (argumentUseSingleButton.not() && argumentNegativeButtonText != null) {
                setNegativeButton(negativeButtonText) { _, _ ->
                    setResult(MessageDialogResult.CANCEL)
                    dismiss()
                }
            }

            if (argumentUseSingleButton.not() && argumentNeutralButtonText != null) {
                setNeutralButton(neutralButtonText) { _, _ ->
                    setResult(MessageDialogResult.NEUTRAL)
                    dismiss()
                }
            }
        }.create()

        return dialog
    }

    /**
     * Back press or an outside touch lands here only while the fragment is cancelable, and CANCEL
     * is reported before the base class handles the cancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        setResult(MessageDialogResult.CANCEL)
        super.onCancel(dialog)
    }

    // Delivers the result both through the activity's fragment manager and the parent fragment manager
    private fun setResult(result: MessageDialogResult) {
        // The result goes to the activity's manager and, when it is a different one, to this
        // fragment's parent manager.
        // A listener registered on both with this request code receives it twice.
        requireActivity().supportFragmentManager.setFragmentResult(
            argumentRequestCode,
            bundleOf(
                MESSAGE_DIALOG_RESULT to result,
                MESSAGE_DIALOG_DATA to argumentData
            )
        )

        // This is a reference comparison. When the dialog was shown from the activity's own
        // manager, both are the same object, and skipping here keeps the result from being set
        // twice on it.
        if (parentFragmentManager !== requireActivity().supportFragmentManager) {
            // This Fragment extension targets parentFragmentManager, which is a child manager when
            // the dialog was shown from inside another fragment.
            setFragmentResult(
                argumentRequestCode,
                bundleOf(
                    MESSAGE_DIALOG_RESULT to result,
                    MESSAGE_DIALOG_DATA to argumentData
                )
            )
        }
    }
}
