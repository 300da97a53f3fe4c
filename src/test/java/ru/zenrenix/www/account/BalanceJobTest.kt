/*
 * Builds a BalanceModel over a repository whose accounts come from the real
 * AccountsWithBalancesMerger, fed the way the server sends them. Two balances are fed, for ids 0
 * and 7, but only id 7 has a named account. The test loads the accounts and the replenish pay-gate
 * settings with blocking calls and then checks the state. It checks that both ids appear, that id
 * 0 is the current main account, and that switching to 7 shows its name and sum.
 */
package ru.zenrenix.www.account

import io.reactivex.Observable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import ru.zenrenix.www.account.balance.data.BalanceRepository
import ru.zenrenix.www.account.balance.domain.BalanceModel
import ru.zenrenix.www.account.balance.domain.BalancePayGateSettings
import ru.zenrenix.www.account.core.data.toAccount
import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.account.core.domain.ConfirmationType
import ru.zenrenix.www.account.core.domain.PayGateSettings
import ru.zenrenix.www.account.core.domain.PaymentSystem
import ru.zenrenix.www.core.data.network.AccountsWithBalancesMerger
import ru.zenrenix.www.core.data.network.account.AccountBalanceResponse
import ru.zenrenix.www.core.data.network.account.AccountResponse
import ru.zenrenix.www.core.presentation.account.BankCardOperationType
import ru.zenrenix.www.messages.MessagesTestKit

class BalanceJobTest {

    /** Accounts and balances as the dispatch server sends them, merged the way the network layer does. */
    private val repository = object : BalanceRepository {
        // The merger pairs account 7, "Bonus", with its balance of 40. The balance for id 0 has no
        // named account, yet the test expects it to appear first, as the main account, with
        // 1250.5.
        override fun getAccounts(): Observable<List<Account>> = Observable.just(
            AccountsWithBalancesMerger(
                listOf(AccountResponse(7, "Bonus")),
                listOf(AccountBalanceResponse(0, 1250.5f, true), AccountBalanceResponse(7, 40f, false))
            ).map { it.toAccount("RUB") }
        )

        override fun getIsOperationsEnabled() = Observable.just(true)
        override fun getIsLifePayReplenishEnabled() = Observable.just(false)
        override fun getIsTerminalAccountsExist() = Observable.just(false)
        // Whatever the operation type, these settings are returned, and the test expects the
        // replenish settings to end up as Success.
        override fun getPayGateSettings(operationType: BankCardOperationType) =
            Single.just(PayGateSettings("RUB", PaymentSystem.PAYMASTER, false, "", ConfirmationType.WEB_FORM))
        override fun getIsReplenishEnabled() = Observable.just(true)
        override fun getIsVirtualCardEnabled() = Observable.just(false)
        override fun getIsWithdrawalEnabled() = Observable.just(true)
    }

    @Before
    fun setUp() = MessagesTestKit.install()

    @Test
    fun balanceShowsAccountsFromTheServer() {
        val model = BalanceModel(MessagesTestKit, repository)
        // Both loads block so that the state below is complete when it is read.
        model.getAccounts().blockingAwait()
        model.getReplenishPayGateSettings().blockingAwait()

        val state = model.state
        assertEquals(listOf(0L, 7L), state.accounts.map { it.id })
        assertEquals(1250.5f, state.currentAccount.get().sum)
        assertTrue(state.currentAccount.get().isMain)
        assertTrue(state.replenishPayGateSettings is BalancePayGateSettings.Success)

        // Switching by id 7 must pick up the Bonus account with its balance of 40.
        model.setCurrentAccount(7)
        assertEquals("Bonus", model.state.currentAccount.get().name)
        assertEquals(40f, model.state.currentAccount.get().sum)
    }
}
