/*
 * Contract of the operations domain layer: it exposes OperationsState through Interactor and
 * offers calls to load accounts and settings, switch account, set date, filter and sort, and check
 * order history.
 */
package ru.zenrenix.www.account.operations.domain

import io.reactivex.Completable
import io.reactivex.Single
import java.time.LocalDate
import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.core.domain.Interactor

interface OperationsInteractor : Interactor<OperationsState> {

    fun getAccounts(): Single<List<Account>>

    fun getOperationsSettings(): Single<OperationsSettings>

    fun setCurrentAccount(id: Long): Completable

    /**
     * Unlike the other setters this returns nothing and runs at once, with no reload.
     */
    fun setFilterAndSort(
        operationTypeFilter: OperationTypeFilter,
        operationSort: OperationSort
    )

    fun setDateFilter(date: LocalDate): Completable

    fun setDefaultFilterAndSort(): Completable

    fun isOrderHistoryExist(orderId: Long): Single<Boolean>
}
