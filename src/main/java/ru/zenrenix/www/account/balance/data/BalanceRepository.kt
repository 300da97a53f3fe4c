/*
 * Supplies the data for the balance screen: the accounts and several on/off flags as Observable
 * streams. Pay gate settings are a one-shot Single, fetched for a given bank card operation type.
 */
package ru.zenrenix.www.account.balance.data

import io.reactivex.Observable
import io.reactivex.Single
import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.account.core.domain.PayGateSettings
import ru.zenrenix.www.core.presentation.account.BankCardOperationType

internal interface BalanceRepository {
    fun getAccounts(): Observable<List<Account>>
    fun getIsOperationsEnabled(): Observable<Boolean>
    fun getIsLifePayReplenishEnabled(): Observable<Boolean>
    fun getIsTerminalAccountsExist(): Observable<Boolean>
    /**
     * A single method serves every operation; the caller chooses which one through the
     * operationType argument.
     */
    fun getPayGateSettings(operationType: BankCardOperationType): Single<PayGateSettings>
    fun getIsReplenishEnabled(): Observable<Boolean>
    fun getIsVirtualCardEnabled(): Observable<Boolean>
    fun getIsWithdrawalEnabled(): Observable<Boolean>
}
