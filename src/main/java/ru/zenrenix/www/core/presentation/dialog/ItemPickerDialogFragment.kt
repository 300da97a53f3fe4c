/*
 * Shows a titled list in an alert dialog and reports the chosen position, or -1 on cancel, through
 * the fragment result API under the caller's request code. newInstance packs every input into
 * arguments, and lazy properties read them back on first use. Both a pick and a cancel go through
 * setResult, which also returns the optional data string unchanged.
 */
package ru.zenrenix.www.core.presentation.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.zenrenix.www.core.R
import ru.zenrenix.www.core.presentation.utils.unsafeLazy

/**
 * Диалоговое окно выбора элемента из списка; результат - индекс выбранного элемента, -1 при отмене
 */
class ItemPickerDialogFragment : DialogFragment() {

    companion object {
        const val DIALOG_RESULT = "DIALOG_RESULT"

        const val DIALOG_DATA = "DIALOG_DATA"

        const val ARGUMENT_REQUEST_CODE = "ARGUMENT_REQUEST_CODE"
        const val ARGUMENT_TITLE = "ARGUMENT_TITLE"
        const val ARGUMENT_LIST = "ARGUMENT_LIST"
        const val ARGUMENT_INDEX = "ARGUMENT_INDEX"
        const val ARGUMENT_DATA = "ARGUMENT_DATA"

        fun newInstance(
            requestCode: String,
            title: String,
            list: List<String>,
            index: Int = -1,
            data: String? = null
        ): ItemPickerDialogFragment {
            // The list is stored as a String array, an index of -1 is passed as is, and a null
            // data value is kept as a null entry.
            return ItemPickerDialogFragment().apply {
                arguments = bundleOf(
                    ARGUMENT_REQUEST_CODE to requestCode,
                    ARGUMENT_TITLE to title,
                    ARGUMENT_LIST to list.toTypedArray(),
                    ARGUMENT_INDEX to index,
                    ARGUMENT_DATA to data,
                )
            }
        }
    }

    /**
     * Request code and title must be present, or first access throws IllegalArgumentException. A
     * missing list, index or data falls back to empty, -1 or null.
     */
    private val argumentRequestCode by unsafeLazy {
        arguments?.getString(ARGUMENT_REQUEST_CODE)
            ?: throw IllegalArgumentException("ITEM_PICKER_DIALOG_ARGUMENT_EXCEPTION")
    }
    private val argumentTitle by unsafeLazy {
        arguments?.getString(ARGUMENT_TITLE)
            ?: throw IllegalArgumentException("ITEM_PICKER_DIALOG_ARGUMENT_EXCEPTION")
    }
    private val argumentList by unsafeLazy {
        arguments?.getStringArray(ARGUMENT_LIST)?.toList() ?: emptyList()
    }
    private val argumentIndex by unsafeLazy {
        arguments?.getInt(ARGUMENT_INDEX, -1) ?: -1
    }
    private val argumentData by unsafeLazy {
        arguments?.getString(ARGUMENT_DATA)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val recyclerView = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            // A tap sends its position and then dismisses. dismiss does not call onCancel, so a
            // pick yields one result and never an extra -1.
            adapter = ListItemPickerAdapter(argumentList, argumentIndex) { position ->
                setResult(position)
                dismiss()
            }
        }
        return AlertDialog.Builder(requireContext(), R.style.UiKitAlertDialog)
            .setTitle(argumentTitle)
            .setView(recyclerView)
            .setNegativeButton(R.string.s_cancel) { _, _ ->
                dialog?.cancel()
            }
            .create()
    }

    /**
     * The cancel button and a back press both cancel the dialog and land here, sending -1 before
     * the base handling.
     */
    override fun onCancel(dialog: DialogInterface) {
        setResult(-1)
        super.onCancel(dialog)
    }

    private fun setResult(index: Int) {
        setFragmentResult(
            argumentRequestCode,
            bundleOf(
                DIALOG_RESULT to index,
                DIALOG_DATA to argumentData
            )
        )
    }
}
