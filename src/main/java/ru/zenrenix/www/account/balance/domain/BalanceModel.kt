/*
 * Holds the balance screen's state by loading data from the repository and writing each result
 * into an immutable BalanceState through updateState and copy. Three methods track pay gate
 * settings for one operation type each as InProgress, Success or Failure. The others follow
 * repository streams and copy each emitted value into a single state field. State changes run only
 * as side effects while a returned Completable is subscribed. setCurrentAccount depends on
 * accounts already loaded by getAccounts.
 */
package ru.zenrenix.www.account.balance.domain

import io.reactivex.Completable
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.account.balance.data.BalanceRepository
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.extensions.ioToMain
import ru.zenrenix.www.core.presentation.account.BankCardOperationType

internal class BalanceModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: BalanceRepository
) : BaseModel<BalanceState>(BalanceState(), schedulers), BalanceInteractor {

    /**
     * Subscribing marks the replenish settings InProgress. Fetched settings become Success, and an
     * error becomes Failure while still reaching the subscriber. ignoreElement drops the value
     * because callers read it from state.
     */
    override fun getReplenishPayGateSettings(): Completable {
        return repository.getPayGateSettings(BankCardOperationType.REPLENISH)
            .ioToMain()
            .doOnSubscribe { updateState(state.copy(replenishPayGateSettings = BalancePayGateSettings.InProgress)) }
            .doOnSuccess { updateState(state.copy(replenishPayGateSettings = BalancePayGateSettings.Success(it))) }
            .doOnError { updateState(state.copy(replenishPayGateSettings = BalancePayGateSettings.Failure(it))) }
            .ignoreElement()
    }

    /**
     * Same flow as replenish, but it writes only the withdrawal settings field.
     */
    override fun getWithdrawalPayGateSettings(): Completable {
        return repository.getPayGateSettings(BankCardOperationType.WITHDRAWAL)
            .ioToMain()
            .doOnSubscribe { updateState(state.copy(withdrawalPayGateSettings = BalancePayGateSettings.InProgress)) }
            .doOnSuccess { updateState(state.copy(withdrawalPayGateSettings = BalancePayGateSettings.Success(it))) }
            .doOnError { updateState(state.copy(withdrawalPayGateSettings = BalancePayGateSettings.Failure(it))) }
            .ignoreElement()
    }

    override fun getSafeDealPayGateSettings(): Completable {
        // The DIRECT_PAYMENT operation type is requested here, and its result is stored in
        // safeDealPayGateSettings.
        return repository.getPayGateSettings(BankCardOperationType.DIRECT_PAYMENT)
            .ioToMain()
            .doOnSubscribe { updateState(state.copy(safeDealPayGateSettings = BalancePayGateSettings.InProgress)) }
            .doOnSuccess { updateState(state.copy(safeDealPayGateSettings = BalancePayGateSettings.Success(it))) }
            .doOnError { updateState(state.copy(safeDealPayGateSettings = BalancePayGateSettings.Failure(it))) }
            .ignoreElement()
    }

    /**
     * Each emitted list replaces the accounts. The selected account is kept if its id is still
     * present; otherwise the first account is chosen, or empty if the list is empty. Example: with
     * selected id 7 and new ids [3, 5], account 3 becomes current; with [] it becomes
     * Optional.empty.
     */
    override fun getAccounts(): Completable {
        return repository.getAccounts()
            .observeOn(schedulers.main())
            .doOnNext { accounts ->
                val state = this.state
                val currentAccount =
                    if (state.currentAccount.isPresent) {
                        // Matching by id lets the refreshed account object replace the old one in
                        // the selection.
                        val newCurrentAccount = accounts.firstOrNull { it.id == state.currentAccount.get().id }
                        if (newCurrentAccount == null) {
                            Optional.ofNullable(accounts.firstOrNull())
                        } else {
                            Optional.of(newCurrentAccount)
                        }
                    } else {
                        Optional.ofNullable(accounts.firstOrNull())
                    }
                // Accounts and selection are written in one update, so the selection always comes
                // from the same list.
                updateState(state.copy(accounts = accounts, currentAccount = currentAccount))
            }
            .ignoreElements()
    }

    /**
     * Each emitted flag overwrites the previous value, and the update runs on the main scheduler
     * because of observeOn.
     */
    override fun getIsdWithdrawalEnabled(): Completable {
        return repository.getIsWithdrawalEnabled()
            .observeOn(schedulers.main())
            .doOnNext { isWithdrawalEnabled -> updateState(state.copy(isWithdrawalEnabled = isWithdrawalEnabled)) }
            .ignoreElements()
    }

    override fun getIsReplenishEnabled(): Completable {
        return repository.getIsReplenishEnabled()
            .observeOn(schedulers.main())
            .doOnNext { isReplenishmentEnabled -> updateState(state.copy(isReplenishEnabled = isReplenishmentEnabled)) }
            .ignoreElements()
    }

    override fun getIsLifePayReplenishEnabled(): Completable {
        return repository.getIsLifePayReplenishEnabled()
            .observeOn(schedulers.main())
            .doOnNext { isLifePayReplenishmentEnabled -> updateState(state.copy(isLifePayReplenishEnabled = isLifePayReplenishmentEnabled)) }
            .ignoreElements()
    }

    override fun getIsOperationsEnabled(): Completable {
        return repository.getIsOperationsEnabled()
            .observeOn(schedulers.main())
            .doOnNext { isOperationsEnabled -> updateState(state.copy(isOperationsEnabled = isOperationsEnabled)) }
            .ignoreElements()
    }

    override fun getIsTerminalAccountsExist(): Completable {
        return repository.getIsTerminalAccountsExist()
            .observeOn(schedulers.main())
            .doOnNext { isTerminalAccountsExist -> updateState(state.copy(isTerminalAccountsExist = isTerminalAccountsExist)) }
            .ignoreElements()
    }

    /**
     * The emitted flag is stored as isVirtualCardEnabled.
     */
    override fun getIsVirtualCardEnabled(): Completable {
        return repository.getIsVirtualCardEnabled()
            .observeOn(schedulers.main())
            .doOnNext { isVisaTerminalEnabled -> updateState(state.copy(isVirtualCardEnabled = isVisaTerminalEnabled)) }
            .ignoreElements()
    }

    override fun setCurrentAccount(id: Long) {
        val state = this.state
        // Throws NoSuchElementException if no loaded account has this id, which includes any call
        // made before getAccounts has emitted.
        val account = state.accounts.first { account -> account.id == id }
        updateState(state.copy(currentAccount = Optional.of(account)))
    }
}
