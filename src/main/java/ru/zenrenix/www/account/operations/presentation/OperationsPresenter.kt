/*
 * Drives the operations screen by rendering every OperationsState the interactor emits and turning
 * view events into interactor calls. On first attach it subscribes to state before loading
 * anything. It then fetches settings, then accounts, then re-applies the current date filter, in
 * that order. Dialog results go back into the interactor, and the resulting state returns through
 * the same render path. toOperationListItems turns the state's operations into the list's day
 * headers and rows, and any failed request is logged and shown as one generic message.
 */
package ru.zenrenix.www.account.operations.presentation

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDate
import javax.inject.Inject
import ru.zenrenix.www.account.R
import ru.zenrenix.www.account.core.presentation.adapter.AccountItem
import ru.zenrenix.www.account.operations.domain.OperationSort
import ru.zenrenix.www.account.operations.domain.OperationType
import ru.zenrenix.www.account.operations.domain.OperationTypeFilter
import ru.zenrenix.www.account.operations.domain.OperationsInteractor
import ru.zenrenix.www.account.operations.domain.OperationsState
import ru.zenrenix.www.account.operations.presentation.adapter.OperationItem
import ru.zenrenix.www.account.operations.presentation.adapter.OperationsDateItem
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

class OperationsPresenter @Inject constructor(
    interactor: OperationsInteractor,
    @ApplicationContext private val context: Context
) : BasePresenter<OperationsState, OperationsView, OperationsInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Subscribed first so that state changes caused by the loads below are rendered. Errors in
        // the state stream itself are only logged and never shown to the user.
        interactor.observeState()
            .subscribe({ render(it) }, { LogUtils.error(it) })
            .disposeOnDestroy()

        // ignoreElement drops each fetched value, so the chain only orders the steps: each one
        // starts after the previous completes. The first failure skips the remaining steps and
        // shows the generic message. The last step re-applies the date filter already held in
        // state; it does not choose a new one.
        interactor.getOperationsSettings()
            .ignoreElement()
            .andThen(interactor.getAccounts().ignoreElement())
            .andThen(interactor.setDateFilter(interactor.state.dateFilter))
            .subscribe({}, { showError(it) })
            .disposeOnDestroy()
    }

    fun onAccountClick(id: Long) {
        // A failed account switch shows the generic message, and the subscription is disposed when
        // the presenter is destroyed.
        interactor.setCurrentAccount(id)
            .subscribe({}, { showError(it) })
            .disposeOnDestroy()
    }

    fun onDateClick() {
        val state = interactor.state
        // Before settings load, minDate is unknown, so the calendar's lower bound falls back to
        // 1970-01-01.
        viewState.showCalendarDialog(state.dateFilter, state.settings?.minDate ?: LocalDate.of(1970, 1, 1))
    }

    fun onCalendarDialogResult(date: LocalDate) {
        interactor.setDateFilter(date)
            .subscribe({}, { showError(it) })
            .disposeOnDestroy()
    }

    fun onFilterClick() {
        val state = interactor.state
        // The dialog opens on the current type filter and sort, not on the defaults.
        viewState.showFilterAndSortDialog(state.operationTypeFilter, state.operationSort)
    }

    fun onFilterAndSortDialogResult(operationTypeFilter: OperationTypeFilter, operationSort: OperationSort) {
        interactor.setFilterAndSort(operationTypeFilter, operationSort)
    }

    fun onResetToDefaultClick() {
        interactor.setDefaultFilterAndSort()
            .subscribe({}, { showError(it) })
            .disposeOnDestroy()
    }

    fun onOrderClick(orderId: Long) {
        // The order screen opens only when the interactor reports a history for this id. A false
        // result shows the not-accessible message, and a failed check shows the generic error.
        interactor.isOrderHistoryExist(orderId)
            .subscribe(
                { isExist ->
                    if (isExist) viewState.showOrderHistory(orderId) else viewState.showMessageOrderIsNotAccessible()
                },
                { showError(it) }
            )
            .disposeOnDestroy()
    }

    /**
     * Every request failure ends here: the cause goes to the log and the user sees only the
     * operations_load_failed string.
     */
    private fun showError(error: Throwable) {
        LogUtils.error(error)
        viewState.showMessage(context.getString(R.string.operations_load_failed))
    }

    private fun render(state: OperationsState) {
        // With no loaded accounts, the carousel still shows the current one. indexOfFirst returns
        // -1 when the current account is not in the list, and coerceAtLeast(0) turns that into the
        // first item.
        val accounts = state.accounts.ifEmpty { listOf(state.currentAccount) }
        viewState.renderAccounts(
            accounts.map { AccountItem.fromAccount(it) },
            accounts.indexOfFirst { it.id == state.currentAccount.id }.coerceAtLeast(0)
        )
        viewState.renderChipDate(state.dateFilter)
        // A chip counts as changed when its value differs from the state's default. The reset chip
        // shows if either chip changed, so a changed sort alone still shows it.
        val isTypeChanged = state.operationTypeFilter != state.defaultOperationTypeFilter
        val isSortChanged = state.operationSort != state.defaultOperationSort
        viewState.renderChipOperationType(state.operationTypeFilter, isTypeChanged)
        viewState.renderChipSortType(state.operationSort, isSortChanged)
        viewState.renderChipResetToDefault(isTypeChanged || isSortChanged)
        viewState.renderProgressBar(state.isLoading)
        viewState.renderList(state.toOperationListItems())
    }
}

/**
 * Operations of the chosen type, in the chosen order, under a header per day with the day's
 * balance change.
 */
internal fun OperationsState.toOperationListItems(): List<BaseListItem> {
    // REPLENISH_AND_WITHDRAWAL keeps every operation; the other two filters keep only their own
    // type.
    val filtered = operations.filter { operation ->
        when (operationTypeFilter) {
            OperationTypeFilter.REPLENISH_AND_WITHDRAWAL -> true
            OperationTypeFilter.REPLENISH -> operation.type == OperationType.REPLENISH
            OperationTypeFilter.WITHDRAWAL -> operation.type == OperationType.WITHDRAWAL
        }
    }
    val sorted = when (operationSort) {
        OperationSort.ASC_DATE -> filtered.sortedBy { it.date }
        OperationSort.DESC_DATE -> filtered.sortedByDescending { it.date }
    }

    val items = mutableListOf<BaseListItem>()
    // Operations are grouped by calendar day. groupBy keeps days in first-seen order, so headers
    // follow the chosen sort, and each day's rows keep that order too.
    sorted.groupBy { it.date.toLocalDate() }.forEach { (date, dayOperations) ->
        val totalSum = dayOperations.sumOf { if (it.type == OperationType.REPLENISH) it.sum else -it.sum }
        // The header id is the epoch day, so 1970-01-02 gives 1 and each day gets its own id.
        items += OperationsDateItem(id = date.toEpochDay(), date = date, totalSum = totalSum)
        // Each row copies its operation. The order link is visible only when orderId is above
        // zero, and both access flags come straight from the operation.
        dayOperations.forEach { operation ->
            items += OperationItem(
                id = operation.id,
                type = operation.type,
                date = operation.date,
                name = operation.name,
                sum = operation.sum,
                orderId = operation.orderId,
                isOrderVisible = operation.orderId > 0,
                isAccessToOrderIdEnabled = operation.isAccessToOrderIdEnabled,
                isNavigateToOrderEnabled = operation.isAccessToOrderInformationEnabled,
                comment = operation.comment
            )
        }
    }
    return items
}
