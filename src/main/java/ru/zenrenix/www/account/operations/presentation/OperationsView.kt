/*
 * Declares the operations screen contract: the presenter pushes the account list and position, the
 * date, type, sort and reset chips, list rows, progress state and one-off dialogs, navigation or
 * messages through these calls. The Moxy annotations pick how a call is queued: AddToEndSingle
 * keeps only the latest call of each kind for a view that reattaches, while OneExecution delivers
 * a call once and then drops it.
 */
package ru.zenrenix.www.account.operations.presentation

import java.time.LocalDate

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

import ru.zenrenix.www.account.core.presentation.adapter.AccountItem
import ru.zenrenix.www.account.operations.domain.OperationSort
import ru.zenrenix.www.account.operations.domain.OperationTypeFilter
import ru.zenrenix.www.account.operations.domain.OperationsState
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

interface OperationsView : BaseView<OperationsState> {
    @AddToEndSingle
    fun renderAccounts(list: List<AccountItem>, position: Int)

    @AddToEndSingle
    fun renderChipResetToDefault(isVisible: Boolean)

    @AddToEndSingle
    fun renderChipDate(date: LocalDate)

    @AddToEndSingle
    fun renderChipOperationType(operationTypeFilter: OperationTypeFilter, isVisible: Boolean)

    @AddToEndSingle
    fun renderChipSortType(sort: OperationSort, isVisible: Boolean)

    @AddToEndSingle
    fun renderList(list: List<BaseListItem>)

    @AddToEndSingle
    fun renderProgressBar(isVisible: Boolean)

    /**
     * Dialogs, navigation and messages use OneExecution so that a view that reattaches does not
     * get them a second time.
     */
    @OneExecution
    fun showCalendarDialog(date: LocalDate, minDate: LocalDate)

    @OneExecution
    fun showFilterAndSortDialog(operationTypeFilter: OperationTypeFilter, operationSort: OperationSort)

    @OneExecution
    fun showOrderHistory(orderId: Long)

    @OneExecution
    fun showMessageOrderIsNotAccessible()

    @OneExecution
    fun showMessage(message: String)
}
