/*
 * State of the operations screen: the chosen account and all accounts, the loaded operations, a
 * loading flag, and the date, type and sort filters. dateFilter defaults to today when a state is
 * built without one. The default filter and sort are kept beside the current ones.
 */
package ru.zenrenix.www.account.operations.domain

import java.time.LocalDate
import ru.zenrenix.www.account.core.domain.Account

data class OperationsState(
    val currentAccount: Account,
    val accounts: List<Account> = emptyList(),
    val settings: OperationsSettings? = null,
    val operations: List<Operation> = emptyList(),
    val isLoading: Boolean = false,
    val dateFilter: LocalDate = LocalDate.now(),
    val operationTypeFilter: OperationTypeFilter = OperationTypeFilter.REPLENISH_AND_WITHDRAWAL,
    val operationSort: OperationSort = OperationSort.DESC_DATE,
    val defaultOperationTypeFilter: OperationTypeFilter = OperationTypeFilter.REPLENISH_AND_WITHDRAWAL,
    val defaultOperationSort: OperationSort = OperationSort.DESC_DATE
)
