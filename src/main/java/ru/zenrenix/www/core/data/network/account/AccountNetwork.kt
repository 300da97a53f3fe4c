/*
 * Declares the account side of the network layer. Observe methods stream accounts, balances,
 * withdrawal, replenish and operation settings, terminal accounts, operations and confirmations.
 * The request methods and replenishBalanceByLifePay send queries, and the receive methods take
 * incoming packet bytes. getMarketCrewId and getServerTime answer synchronously.
 */
package ru.zenrenix.www.core.data.network.account

import io.reactivex.Observable
import java.time.LocalDate
import java.time.LocalDateTime

interface AccountNetwork {

    fun observeAccounts(): Observable<List<AccountFullResponse>>

    fun observeMainAccountBalance(): Observable<Float>

    fun observeWithdrawalSettings(): Observable<AccountWithdrawalSettingsResponse>

    fun observeWithdrawalSum(): Observable<AccountWithdrawalSumResponse>

    fun observeReplenishSettings(): Observable<AccountReplenishSettingsResponse>

    fun observeTerminalAccounts(): Observable<List<TerminalAccountResponse>>

    fun observeAccountOperations(): Observable<List<AccountOperationResponse>>

    fun observeAccountOperationsSettings(): Observable<AccountOperationsSettingsResponse>

    fun observeVirtualAccountSettings(): Observable<VirtualAccountSettingsResponse>

    fun observeConfirmationPayment(): Observable<AccountConfirmationPaymentResponse>

    fun getMarketCrewId(): String

    fun getServerTime(): LocalDateTime

    fun requestAccounts()

    fun requestWithdrawalSum(bankCardId: String, sum: Float)

    /**
     * Account ids go out as Long here, while the responses carry Int ids.
     */
    fun requestAccountOperations(accountId: Long, date: LocalDate)

    fun requestMainAccountBalance()

    fun replenishBalanceByLifePay(lifePayPaymentRequest: LifePayPaymentRequest)

    fun receiveMainAccountBalance(inBuffer: ByteArray)

    fun receiveAccountsBalance(inBuffer: ByteArray)

    fun receiveAccounts(inBuffer: ByteArray)

    fun receiveMarketCrewId(inBuffer: ByteArray)

    /**
     * Unlike the other receivers, it reads from a given offset and returns an Int.
     */
    fun receiveWithdrawalSettings(inBuffer: ByteArray, offset: Int): Int

    fun receiveWithdrawalSum(inBuffer: ByteArray)

    /**
     * Takes an explicit length along with the bytes.
     */
    fun receiveReplenishSettings(inBuffer: ByteArray, length: Int)

    /**
     * Takes a ready flag instead of packet bytes.
     */
    fun receiveLifePayReplenishSettings(isLifePayReplenishEnabled: Boolean)

    fun receiveTerminalAccounts(inBuffer: ByteArray)

    fun receiveAccountOperationsSettings(inBuffer: ByteArray)

    fun receiveAccountOperations(inBuffer: ByteArray)

    fun receiveVirtualAccountSettings(inBuffer: ByteArray)

    fun receiveReplenishBalanceConfirmation(inBuffer: ByteArray)
}
