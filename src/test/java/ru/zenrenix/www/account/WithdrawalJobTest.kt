/*
 * Checks WithdrawalModel against an in-memory server: sum validation, a sent withdrawal and its
 * reloaded balance, progress ending when the reload after a withdrawal fails, and card removal.
 * One test inflates the withdrawal page's binding to read its notice. Each model test first loads
 * settings and cards with blockingAwait, so the limits and the current card are set before setSum
 * and withdrawal run.
 */
package ru.zenrenix.www.account

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.account.core.domain.BankCard
import ru.zenrenix.www.account.core.domain.BankCardBrand
import ru.zenrenix.www.account.core.domain.PaymentSystem
import ru.zenrenix.www.account.databinding.FragmentWithdrawalBinding
import ru.zenrenix.www.account.withdrawal.data.WithdrawalRepository
import ru.zenrenix.www.account.withdrawal.domain.WithdrawalModel
import ru.zenrenix.www.account.withdrawal.domain.WithdrawalRefusedException
import ru.zenrenix.www.account.withdrawal.domain.WithdrawalSettings
import ru.zenrenix.www.account.withdrawal.domain.WithdrawalSumError
import ru.zenrenix.www.messages.MessagesTestKit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WithdrawalJobTest {

    private val card = BankCard("card-1", "**** 4242", BankCardBrand.VISA, PaymentSystem.PAYMASTER, true)

    /** A server holding one account: a withdrawal lowers its balance. */
    private inner class Server : WithdrawalRepository {
        // Starts equal to the 500 of the Account that each test hands the model, and drops with
        // each withdrawal.
        var balance = 500f
        val withdrawals = mutableListOf<Pair<String, Float>>()
        var cards = listOf(card)

        // Built on subscription, so an account reload after a withdrawal sees the lowered balance.
        override fun getAccount() = Single.fromCallable { Account(0, "", balance, true, "RUB") }

        // The bounds are 100 and the account's sum. With 500, a sum of 600 is over the limit and
        // 50 is below the minimum.
        override fun getWithdrawalSettings(account: Account) =
            Single.just(WithdrawalSettings(100f, account.sum, account.currency, ""))

        // Read on subscription, so a reload after removeBankCard sees the filtered list.
        override fun getBankCards(isCardAdded: Boolean) = Single.fromCallable { cards }

        override fun removeBankCard(bankCardId: String) =
            Completable.fromAction { cards = cards.filter { it.id != bankCardId } }

        // Records the call, lowers the balance and answers with the sum sent.
        override fun withdrawal(bankCardId: String, sum: Float) = Single.fromCallable {
            withdrawals += bankCardId to sum
            balance -= sum
            sum
        }
    }

    @Before
    fun setUp() = MessagesTestKit.install()

    @Test
    fun screenRefusesWrongSumsAndSendsValidOne() {
        val server = Server()
        val model = WithdrawalModel(MessagesTestKit, Account(0, "", 500f, true, "RUB"), server)
        // Loads the limits and the cards so that a current card exists before any sum is set.
        model.getSettings().blockingAwait()
        model.getBankCards(false).blockingAwait()

        model.setSum("600")
        assertEquals(WithdrawalSumError.OVER_LIMIT_SUM, model.state.sumError.get())
        assertFalse(model.state.isWithdrawalEnabled)
        // Completable.blockingGet returns the error instead of throwing it, so a refused
        // withdrawal is checked by its type.
        assertTrue(model.withdrawal().blockingGet() is WithdrawalRefusedException)

        model.setSum("50")
        assertEquals(WithdrawalSumError.BELOW_MIN_SUM, model.state.sumError.get())
        assertTrue(model.withdrawal().blockingGet() is WithdrawalRefusedException)
        // Neither refused sum reached the server.
        assertTrue(server.withdrawals.isEmpty())

        model.setSum("200")
        assertTrue(model.state.isWithdrawalEnabled)
        model.withdrawal().blockingAwait()

        assertEquals(listOf("card-1" to 200f), server.withdrawals)
        // 500 minus 200 gives 300, taken from the account the model reloads after the withdrawal.
        assertEquals(300f, model.state.account.sum)
    }

    /** An account under the minimum (Bonus, 40 of 100): the page's notice says why nothing can be withdrawn. */
    @Test
    fun noticeSaysWhyNothingCanBeWithdrawn() {
        // The binding is inflated under AppTheme, outside any activity.
        val context = ContextThemeWrapper(MessagesTestKit.context, R.style.AppTheme)
        val binding = FragmentWithdrawalBinding.inflate(LayoutInflater.from(context))

        assertEquals(context.getString(R.string.withdrawal_reached_limit_sum), binding.textReachedLimitSum.text.toString())
    }

    /** The withdrawal goes through, the settings' reload after it fails: the screen is not left busy for good. */
    @Test
    fun failedReloadAfterWithdrawalEndsTheProgress() {
        val server = Server()
        // Delegates everything to server but fails the settings request once a withdrawal is
        // recorded, so only the reload after the withdrawal fails.
        val offline = object : WithdrawalRepository by server {
            override fun getWithdrawalSettings(account: Account) =
                if (server.withdrawals.isEmpty()) server.getWithdrawalSettings(account) else Single.error(java.io.IOException("no network"))
        }
        val model = WithdrawalModel(MessagesTestKit, Account(0, "", 500f, true, "RUB"), offline)
        model.getSettings().blockingAwait()
        model.getBankCards(false).blockingAwait()
        model.setSum("200")

        // The withdrawal reached the server, yet the call ends with the reload's IOException.
        assertTrue(model.withdrawal().blockingGet() is java.io.IOException)

        assertEquals(listOf("card-1" to 200f), server.withdrawals)
        // The failed reload still clears the busy flag.
        assertFalse(model.state.isInProgress)
    }

    @Test
    fun removedCardLeavesTheList() {
        val server = Server()
        val model = WithdrawalModel(MessagesTestKit, Account(0, "", 500f, true, "RUB"), server)
        model.getBankCards(false).blockingAwait()
        assertEquals(listOf(card), model.state.bankCards)

        // The server drops the card, and the model's list follows.
        model.removeBankCard("card-1").blockingAwait()

        assertTrue(model.state.bankCards.isEmpty())
        // With the only card gone, no current card remains.
        assertFalse(model.state.currentBankCard.isPresent)
    }
}
