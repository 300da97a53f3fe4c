/*
 * Shows an account's operations as a list mixing date rows and operation rows, with an account
 * switcher in the toolbar and chips for date, type filter and sort. The presenter pushes
 * everything through the render and show methods, so setState stays empty, and user actions go
 * back as presenter calls. The filter sheet returns its choices as a fragment result on the shared
 * parent fragment manager. The picked date is clamped to the earliest allowed day before it
 * reaches the presenter.
 */
package ru.zenrenix.www.account.operations.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import ru.zenrenix.www.account.R
import ru.zenrenix.www.account.core.presentation.adapter.AccountItem
import ru.zenrenix.www.account.core.presentation.adapter.AccountViewHolder
import ru.zenrenix.www.account.databinding.FragmentOperationsBinding
import ru.zenrenix.www.account.operations.domain.OperationSort
import ru.zenrenix.www.account.operations.domain.OperationTypeFilter
import ru.zenrenix.www.account.operations.domain.OperationsState
import ru.zenrenix.www.account.operations.presentation.adapter.OperationDateViewHolder
import ru.zenrenix.www.account.operations.presentation.adapter.OperationItem
import ru.zenrenix.www.account.operations.presentation.adapter.OperationViewHolder
import ru.zenrenix.www.account.operations.presentation.adapter.OperationsDateItem
import ru.zenrenix.www.account.operations.presentation.adapter.OperationsItemType
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter

@AndroidEntryPoint(BaseFragment::class)
class OperationsFragment :
    Hilt_OperationsFragment<FragmentOperationsBinding, OperationsState, Bundle, OperationsPresenter>(),
    OperationsView {

    /**
     * Operations list: date rows and operation rows, told apart by the ordinal of
     * OperationsItemType.
     */
    private val listAdapter = MultiHolderAdapter<BaseListItem, BaseViewHolder<BaseListItem>>()

    /**
     * Dropdown of accounts, shown in place of the operations list while the toolbar spinner is
     * expanded.
     */
    private val accountsAdapter = MultiHolderAdapter<BaseListItem, BaseViewHolder<BaseListItem>>()

    override fun inflateBinding(container: ViewGroup?): FragmentOperationsBinding =
        FragmentOperationsBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered on the parent fragment manager, the same one showFilterAndSortDialog shows
        // the sheet on, so the sheet's result under REQUEST_CODE arrives here. The enum names are
        // turned back with valueOf.
        setFragmentResultListener(OperationsFilterBottomSheetDialog.REQUEST_CODE) { _, bundle ->
            presenter.onFilterAndSortDialogResult(
                OperationTypeFilter.valueOf(bundle.getString(OperationsFilterBottomSheetDialog.RESULT_TYPE)!!),
                OperationSort.valueOf(bundle.getString(OperationsFilterBottomSheetDialog.RESULT_SORT)!!)
            )
        }

        // Each creator is keyed by an OperationsItemType ordinal, which is matched against the
        // view type of each list item.
        listAdapter.registerViewHolderCreators(
            object : BaseViewHolderCreator<OperationsDateItem, OperationDateViewHolder>(
                OperationsItemType.DATE.ordinal,
                R.layout.item_operation_date
            ) {
                override fun createViewHolder(itemView: View) = OperationDateViewHolder(itemView)
            },
            object : BaseViewHolderCreator<OperationItem, OperationViewHolder>(
                OperationsItemType.OPERATION.ordinal,
                R.layout.item_operation
            ) {
                // Row clicks are forwarded to presenter.onOrderClick with the value the holder
                // reports.
                override fun createViewHolder(itemView: View) = OperationViewHolder(itemView) { presenter.onOrderClick(it) }
            }
        )
        // A single view type, id 0, for account rows. The shared AccountViewHolder draws the row,
        // and this wrapper adds the click handling.
        accountsAdapter.registerViewHolderCreators(
            object : BaseViewHolderCreator<AccountItem, BaseViewHolder<AccountItem>>(0, R.layout.item_account) {
                override fun createViewHolder(itemView: View): BaseViewHolder<AccountItem> =
                    object : BaseViewHolder<AccountItem>(itemView) {
                        private val holder = AccountViewHolder(itemView)

                        override fun bind(listItem: AccountItem) {
                            holder.bind(listItem)
                            // The listener is set again on every bind, so a recycled row reports
                            // the id of the account it now shows. A click selects that account and
                            // folds the dropdown.
                            itemView.setOnClickListener {
                                presenter.onAccountClick(listItem.id)
                                setAccountsExpanded(false)
                            }
                        }
                    }
            }
        )

        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = listAdapter
            // recyclerViewAccounts is nullable in the binding, so the inflated layout may lack it.
            // In that case it is skipped here and in setAccountsExpanded.
            recyclerViewAccounts?.layoutManager = LinearLayoutManager(requireContext())
            recyclerViewAccounts?.adapter = accountsAdapter
            toolbarSpinner.setOnBackClickListener { mainActivityRouter.back() }
            toolbarSpinner.setOnExpandedChangedListener { setAccountsExpanded(it) }
            // There are two chip rows, and renderChipResetToDefault shows one or the other. The
            // date and menu chips are wired in both rows so they work whichever row is visible.
            listOf(operationChips.chipDate, operationChipsScrolled.chipDate).forEach { chip ->
                chip.setOnClickListener { presenter.onDateClick() }
            }
            listOf(operationChips.chipMenu, operationChipsScrolled.chipMenu).forEach { chip ->
                chip.text = getString(R.string.operations_filter)
                chip.setOnClickListener { presenter.onFilterClick() }
            }
            // The type and sort chips exist only in the scrolled row, and they open the same
            // filter sheet as the menu chip.
            operationChipsScrolled.chipOperationType.setOnClickListener { presenter.onFilterClick() }
            operationChipsScrolled.chipSortType.setOnClickListener { presenter.onFilterClick() }
            operationChipsScrolled.chipResetToDefault.text = getString(R.string.operations_reset_to_default)
            operationChipsScrolled.chipResetToDefault.setOnClickListener { presenter.onResetToDefaultClick() }
        }
        // Starts with the dropdown folded, so the operations list is visible first.
        setAccountsExpanded(false)
    }

    /**
     * Left empty: the screen is drawn only by the dedicated render calls.
     */
    override fun setState(state: OperationsState) {}

    override fun renderAccounts(list: List<AccountItem>, position: Int) {
        accountsAdapter.submitList(list)
        // The toolbar title follows the item at position, with the main account shown by its fixed
        // label. A position outside the list leaves the title unchanged.
        list.getOrNull(position)?.let { binding.toolbarSpinner.setTitle(if (it.isMain) getString(R.string.s_main_account) else it.name) }
    }

    override fun renderChipResetToDefault(isVisible: Boolean) {
        // When the reset chip is shown, the scrolled row replaces the plain one, and the reverse
        // when it is hidden, so one of the two rows is visible at a time.
        binding.operationChipsScrolled.chipResetToDefault.isVisible = isVisible
        binding.operationChipsScrolled.root.isVisible = isVisible
        binding.operationChips.root.isVisible = !isVisible
    }

    override fun renderChipDate(date: LocalDate) {
        // Day and month are zero-padded to two digits and the year has four, separated by dots;
        // both rows get the same text.
        val text = date.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        binding.operationChips.chipDate.text = text
        binding.operationChipsScrolled.chipDate.text = text
    }

    override fun renderChipOperationType(operationTypeFilter: OperationTypeFilter, isVisible: Boolean) {
        binding.operationChipsScrolled.chipOperationType.isVisible = isVisible
        binding.operationChipsScrolled.chipOperationType.text = getString(operationTypeFilter.textRes())
    }

    override fun renderChipSortType(sort: OperationSort, isVisible: Boolean) {
        binding.operationChipsScrolled.chipSortType.isVisible = isVisible
        binding.operationChipsScrolled.chipSortType.text = getString(sort.textRes())
    }

    override fun renderList(list: List<BaseListItem>) {
        listAdapter.submitList(list)
    }

    override fun renderProgressBar(isVisible: Boolean) {
        binding.progressBar.isVisible = isVisible
    }

    override fun showCalendarDialog(date: LocalDate, minDate: LocalDate) {
        // The picker reports epoch milliseconds, read as a UTC day. A day before minDate is
        // replaced by minDate, so picking three days too early yields minDate itself.
        router.navigateToDatePickerDialog(childFragmentManager, getString(R.string.operations_filter), date) { millis ->
            val picked = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()
            presenter.onCalendarDialogResult(if (picked.isBefore(minDate)) minDate else picked)
        }
    }

    override fun showFilterAndSortDialog(operationTypeFilter: OperationTypeFilter, operationSort: OperationSort) {
        // The request code doubles as the fragment tag.
        OperationsFilterBottomSheetDialog.newInstance(operationTypeFilter, operationSort)
            .show(parentFragmentManager, OperationsFilterBottomSheetDialog.REQUEST_CODE)
    }

    override fun showOrderHistory(orderId: Long) {
        // The order id is narrowed to Int and passed as a one-element list.
        mainActivityRouter.showOrderHistory(0, arrayListOf(orderId.toInt()), false, 0)
    }

    override fun showMessageOrderIsNotAccessible() {
        showMessage(getString(R.string.operations_order_is_not_accessible))
    }

    override fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Keeps the toolbar's expanded flag, the accounts list and the operations list in step:
     * expanded shows accounts and hides operations, and collapsed does the reverse.
     */
    private fun setAccountsExpanded(isExpanded: Boolean) {
        binding.toolbarSpinner.isExpanded = isExpanded
        binding.recyclerViewAccounts?.isVisible = isExpanded
        binding.recyclerView.isVisible = !isExpanded
    }
}

/**
 * String resources for the chips, internal so other code in the module can label the same values.
 * Each when is exhaustive, so a new enum constant needs a label here before the code compiles.
 */
internal fun OperationTypeFilter.textRes(): Int = when (this) {
    OperationTypeFilter.REPLENISH_AND_WITHDRAWAL -> R.string.operations_filter_replenish_and_withdrawal
    OperationTypeFilter.REPLENISH -> R.string.operations_filter_replenish
    OperationTypeFilter.WITHDRAWAL -> R.string.operations_filter_withdrawal
}

internal fun OperationSort.textRes(): Int = when (this) {
    OperationSort.ASC_DATE -> R.string.operations_sort_asc_date
    OperationSort.DESC_DATE -> R.string.operations_sort_desc_date
}
