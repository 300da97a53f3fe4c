/*
 * Holds the operations state, seeded with the injected account, and updates it from repository
 * results. Loading accounts or settings copies them into state. Switching account, changing the
 * date or restoring default filter and sort reads one state snapshot, stores the change, then
 * reloads operations for the resulting account and date through getOperations. Repository results
 * are moved to the main scheduler before they touch state. setCurrentAccount looks the id up in
 * state.accounts, so getAccounts has to have succeeded first.
 */
package ru.zenrenix.www.account.operations.domain

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.time.LocalDate
import javax.inject.Inject
import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.account.operations.data.OperationsRepository
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers

class OperationsModel @Inject constructor(
    schedulers: RxSchedulers,
    @OperationsDomainModule.OperationsAccount account: Account,
    private val repository: OperationsRepository
) : BaseModel<OperationsState>(
    initialState = OperationsState(currentAccount = account),
    schedulers = schedulers
), OperationsInteractor {

    /**
     * Stores the fresh list and replaces the current account with the object from that list that
     * has the same id.
     */
    override fun getAccounts(): Single<List<Account>> {
        return repository.getAccounts()
            .observeOn(schedulers.main())
            .doOnSuccess { accounts ->
                val currentAccount =
                    accounts.firstOrNull { it.id == state.currentAccount.id }
                // If the list lacks the current account's id, this throws inside doOnSuccess, so
                // the Single errors and state stays unchanged.
                checkNotNull(currentAccount) { "Current account is undefined" }

                updateState(
                    state.copy(
                        accounts = accounts,
                        currentAccount = currentAccount
                    )
                )
            }
    }

    override fun getOperationsSettings(): Single<OperationsSettings> {
        return repository.getOperationsSettings()
            .observeOn(schedulers.main())
            .doOnSuccess { operationsSettings ->
                updateState(
                    state.copy(
                        settings = operationsSettings
                    )
                )
            }
    }

    /**
     * Picks the account with this id from the loaded list, stores it and reloads its operations
     * for the current date. An unknown id or an empty list makes first throw
     * NoSuchElementException, and the Completable errors before state changes.
     */
    override fun setCurrentAccount(id: Long): Completable {
        return observeState()
            .firstOrError()
            .map { state -> state.copy(currentAccount = state.accounts.first { it.id == id }) }
            .doOnSuccess { state -> updateState(state) }
            .flatMapObservable { getOperations(it.currentAccount, it.dateFilter) }
            .ignoreElements()
    }

    /**
     * This only records the filter and sort. The repository is not called here.
     */
    override fun setFilterAndSort(
        operationTypeFilter: OperationTypeFilter,
        operationSort: OperationSort
    ) {
        updateState(
            state.copy(
                operationTypeFilter = operationTypeFilter,
                operationSort = operationSort
            )
        )
    }

    /**
     * Stores the date, then reloads operations for the current account on that date.
     */
    override fun setDateFilter(date: LocalDate): Completable {
        return observeState()
            .firstOrError()
            .map { state -> state.copy(dateFilter = date) }
            .doOnSuccess { state -> updateState(state) }
            .flatMapObservable { getOperations(it.currentAccount, it.dateFilter) }
            .ignoreElements()
    }

    /**
     * Copies the default filter and sort held in state into the active ones, then reloads
     * operations for the unchanged account and date.
     */
    override fun setDefaultFilterAndSort(): Completable {
        return observeState()
            .firstOrError()
            .map { state ->
                state.copy(
                    operationTypeFilter = state.defaultOperationTypeFilter,
                    operationSort = state.defaultOperationSort
                )
            }
            .doOnSuccess { state -> updateState(state) }
            .flatMapObservable { getOperations(it.currentAccount, it.dateFilter) }
            .ignoreElements()
    }

    /**
     * Forwards to the repository and only moves the result to the main scheduler.
     */
    override fun isOrderHistoryExist(orderId: Long): Single<Boolean> {
        return repository.isOrderHistoryExist(orderId)
            .observeOn(schedulers.main())
    }

    /**
     * Shared reload step for the three setters. Each callback copies the latest state at the time
     * it runs, so fields set earlier are kept.
     */
    private fun getOperations(
        account: Account,
        date: LocalDate
    ): Observable<List<Operation>> {
        return repository.getOperations(account, date)
            .observeOn(schedulers.main())
            .doOnSubscribe {
                // On subscribe, the old list is cleared and loading is shown before any result
                // arrives.
                updateState(
                    state.copy(
                        operations = emptyList(),
                        isLoading = true
                    )
                )
            }
            .doOnNext { transactions ->
                updateState(
                    state.copy(
                        operations = transactions,
                        isLoading = false
                    )
                )
            }
            .doOnError {
                // On error only the loading flag is cleared, so the list stays empty. The error
                // still reaches whoever subscribed to the returned Completable.
                updateState(
                    state.copy(
                        isLoading = false
                    )
                )
            }
    }
}
