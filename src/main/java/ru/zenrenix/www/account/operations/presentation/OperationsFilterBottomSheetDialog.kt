/*
 * Bottom sheet that edits the operations type filter and sort order. It receives the current
 * choices as enum names in its arguments and checks the matching radio buttons. On save it reads
 * the groups back, sets the result on its parent fragment manager and closes.
 */
package ru.zenrenix.www.account.operations.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.account.R
import ru.zenrenix.www.account.databinding.FragmentOperationsFilterBinding
import ru.zenrenix.www.account.operations.domain.OperationSort
import ru.zenrenix.www.account.operations.domain.OperationTypeFilter

/**
 * Picks the operation type to show and the order by date; Apply hands both back as the
 * fragment result REQUEST_CODE.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class OperationsFilterBottomSheetDialog : Hilt_OperationsFilterBottomSheetDialog() {

    /**
     * Set in onCreateView and read only afterwards; reading it earlier throws.
     */
    private lateinit var binding: FragmentOperationsFilterBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOperationsFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // Both argument strings are required: an absent key fails the !!, and an unknown name
        // makes valueOf throw. The dialog is therefore built through newInstance.
        binding.radioGroupOperationType.check(
            when (OperationTypeFilter.valueOf(args.getString(RESULT_TYPE)!!)) {
                OperationTypeFilter.REPLENISH_AND_WITHDRAWAL -> R.id.radio_button_replenish_and_withdrawl
                OperationTypeFilter.REPLENISH -> R.id.radio_button_only_replenish
                OperationTypeFilter.WITHDRAWAL -> R.id.radio_button_only_withdrawal
            }
        )
        binding.radioGroupSortType.check(
            when (OperationSort.valueOf(args.getString(RESULT_SORT)!!)) {
                OperationSort.ASC_DATE -> R.id.radio_button_asc_date
                OperationSort.DESC_DATE -> R.id.radio_button_desc_date
            }
        )
        binding.buttonSave.setOnClickListener {
            // With nothing checked the group reports -1, which falls into else and gives
            // REPLENISH_AND_WITHDRAWAL. Likewise, any id other than the ascending one gives
            // DESC_DATE.
            val type = when (binding.radioGroupOperationType.checkedRadioButtonId) {
                R.id.radio_button_only_replenish -> OperationTypeFilter.REPLENISH
                R.id.radio_button_only_withdrawal -> OperationTypeFilter.WITHDRAWAL
                else -> OperationTypeFilter.REPLENISH_AND_WITHDRAWAL
            }
            val sort = if (binding.radioGroupSortType.checkedRadioButtonId == R.id.radio_button_asc_date) {
                OperationSort.ASC_DATE
            } else {
                OperationSort.DESC_DATE
            }
            // Values go back as enum names under the same keys used for the arguments, and the
            // listener turns them back with valueOf. dismiss comes after, so the sheet closes only
            // once the result is set.
            setFragmentResult(REQUEST_CODE, bundleOf(RESULT_TYPE to type.name, RESULT_SORT to sort.name))
            dismiss()
        }
    }

    companion object {
        const val REQUEST_CODE = "OPERATIONS_FILTER_REQUEST_CODE"
        const val RESULT_TYPE = "OPERATIONS_FILTER_RESULT_TYPE"
        const val RESULT_SORT = "OPERATIONS_FILTER_RESULT_SORT"

        /**
         * Builds the dialog with the two arguments that onViewCreated requires.
         */
        fun newInstance(operationTypeFilter: OperationTypeFilter, operationSort: OperationSort) =
            OperationsFilterBottomSheetDialog().apply {
                arguments = bundleOf(RESULT_TYPE to operationTypeFilter.name, RESULT_SORT to operationSort.name)
            }
    }
}
