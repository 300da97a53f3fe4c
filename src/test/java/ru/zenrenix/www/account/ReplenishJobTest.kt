/*
 * Drives ReplenishModel against an in-memory repository with one saved card that records each
 * payment request. The test loads the settings and bank cards first, checks that a sum of 50
 * leaves replenishing disabled, and pays 250. It checks the confirmation URL, the recorded
 * payment, and the status that the model reads back afterwards.
 */
package ru.zenrenix.www.account

import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.account.core.domain.BankCard
import ru.zenrenix.www.account.core.domain.BankCardBrand
import ru.zenrenix.www.account.core.domain.ConfirmationType
import ru.zenrenix.www.account.core.domain.PayGateSettings
import ru.zenrenix.www.account.core.domain.PaymentStatus
import ru.zenrenix.www.account.core.domain.PaymentSystem
import ru.zenrenix.www.account.replenish.data.ReplenishRepository
import ru.zenrenix.www.account.replenish.domain.ReplenishAccountResult
import ru.zenrenix.www.account.replenish.domain.ReplenishModel
import ru.zenrenix.www.account.replenish.domain.ReplenishSettings
import ru.zenrenix.www.messages.MessagesTestKit

class ReplenishJobTest {

    private val repository = object : ReplenishRepository {
        // Each payment is kept as card id, sum text and currency, in call order.
        val payments = mutableListOf<Triple<String, String, String>>()

        override fun getPayGateSettings() =
            Single.just(PayGateSettings("RUB", PaymentSystem.PAYMASTER, false, "", ConfirmationType.WEB_FORM))

        // The 100 here lies between the 50 that leaves replenishing disabled and the 250 that goes
        // through.
        override fun getReplenishSettings() = Single.just(ReplenishSettings(100f, "", "RUB"))

        override fun getBankCards(isCardAdded: Boolean) =
            Single.just(listOf(BankCard("card-7", "**** 1111", BankCardBrand.MASTER_CARD, PaymentSystem.PAYMASTER, true)))

        override fun removeBankCard(bankCardId: String) = Completable.complete()

        // Any call is answered as WAITING_CONFIRM with a payment page URL.
        override fun replenishAccount(bankCardId: String, sum: String, currency: String): Single<ReplenishAccountResult> {
            payments += Triple(bankCardId, sum, currency)
            return Single.just(ReplenishAccountResult("pay-1", PaymentStatus.WAITING_CONFIRM, "http://127.0.0.1:8089/pay/pay-1"))
        }

        // Any payment id that is read back gets SUCCESS, which is what the final assertion
        // expects.
        override fun getReplenishAccountResult(paymentId: String) =
            Single.just(ReplenishAccountResult(paymentId, PaymentStatus.SUCCESS, ""))

        override fun confirmReplenishAccountByCode(paymentId: String, code: String) = Completable.complete()

        override fun removeReplenishAccount(paymentId: String) = Completable.complete()
    }

    @Before
    fun setUp() = MessagesTestKit.install()

    @Test
    fun replenishGivesThePaymentPage() {
        val model = ReplenishModel(MessagesTestKit, Account(0, "", 10f, true, "RUB"), repository)
        model.getSettings().blockingAwait()
        // The list holds the single card card-7, and the recorded payment expects that card.
        model.getBankCards(false).blockingAwait()

        model.setSum("50")
        // With a sum of 50, replenishing must stay disabled.
        assertFalse(model.state.isReplenishEnabled)

        model.setSum("250")
        val result = model.replenish().blockingGet()

        assertEquals("http://127.0.0.1:8089/pay/pay-1", result.confirmationUrl)
        // The sum reaches the repository as "250.0", not the typed "250", along with card-7 and
        // RUB.
        assertEquals(listOf(Triple("card-7", "250.0", "RUB")), repository.payments)
        assertEquals(PaymentStatus.SUCCESS, model.getReplenishResult().blockingGet().status)
    }
}
