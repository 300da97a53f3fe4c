/*
 * Data contract for the account operations screen, covering the account list, the operation
 * history for an account and date, history settings, and a per-order history check.
 */
package ru.zenrenix.www.account.operations.data

import io.reactivex.Observable
import io.reactivex.Single

import java.time.LocalDate

import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.account.operations.domain.Operation
import ru.zenrenix.www.account.operations.domain.OperationsSettings

interface OperationsRepository {

    fun getAccounts(): Single<List<Account>>

    fun getOperations(account: Account, date: LocalDate): Observable<List<Operation>>

    fun getOperationsSettings(): Single<OperationsSettings>

    fun isOrderHistoryExist(orderId: Long): Single<Boolean>
}
