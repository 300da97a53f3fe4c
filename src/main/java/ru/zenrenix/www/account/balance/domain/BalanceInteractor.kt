/*
 * Declares the balance screen's actions over a BalanceState interactor. Each fetch returns a
 * Completable, which signals only completion or error and carries no value. Pay gate settings get
 * one method per operation, and setCurrentAccount runs synchronously.
 */
package ru.zenrenix.www.account.balance.domain

import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor

internal interface BalanceInteractor : Interactor<BalanceState> {
    fun getAccounts(): Completable
    fun getIsLifePayReplenishEnabled(): Completable
    fun getIsOperationsEnabled(): Completable
    fun getIsTerminalAccountsExist(): Completable
    fun getReplenishPayGateSettings(): Completable
    fun getSafeDealPayGateSettings(): Completable
    fun getWithdrawalPayGateSettings(): Completable
    fun getIsReplenishEnabled(): Completable
    fun getIsVirtualCardEnabled(): Completable
    fun getIsdWithdrawalEnabled(): Completable
    fun setCurrentAccount(id: Long)
}
