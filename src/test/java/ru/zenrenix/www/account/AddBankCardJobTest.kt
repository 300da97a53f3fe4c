/*
 * Drives AddBankCardModel against an in-memory repository that records the card numbers it is
 * given and answers with fixed results. MessagesTestKit is installed before each test and also
 * passed to the model as its first argument. The test checks that adding is enabled only when an
 * accepted card number and the accepted agreement are both present. It also checks that the
 * web-form confirmation URL reaches the state and that the added card is not reported as
 * authorized.
 */
package ru.zenrenix.www.account

import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import ru.zenrenix.www.account.addbankcard.data.AddBankCardRepository
import ru.zenrenix.www.account.addbankcard.domain.AddBankCardModel
import ru.zenrenix.www.account.core.domain.BankCard
import ru.zenrenix.www.account.core.domain.BankCardBrand
import ru.zenrenix.www.account.core.domain.ConfirmationType
import ru.zenrenix.www.account.core.domain.CreateBankCardResult
import ru.zenrenix.www.account.core.domain.PayGateSettings
import ru.zenrenix.www.account.core.domain.PaymentSystem
import ru.zenrenix.www.messages.MessagesTestKit

class AddBankCardJobTest {

    /**
     * createBankCard records the number and answers with a WEB_FORM result and its URL. After
     * adding, the card list holds card-9 with its last flag false, which the test expects to read
     * as not authorized.
     */
    private val repository = object : AddBankCardRepository {
        val created = mutableListOf<String>()

        override fun getPayGateSettings() =
            Single.just(PayGateSettings("RUB", PaymentSystem.PAYMASTER, true, "Terms", ConfirmationType.AMOUNT))

        override fun getAgreementText() = Single.just("Terms of card binding")

        override fun createBankCard(
            phone: String, email: String, cardNumber: String, cardOwner: String, cardExpiryDate: String, cardCvv: String
        ): Single<CreateBankCardResult> {
            created += cardNumber
            return Single.just(CreateBankCardResult("card-9", ConfirmationType.WEB_FORM, "http://127.0.0.1:8089/bind/card-9", false))
        }

        override fun finishCreateBankCard(bankCardId: String, sum: Float) =
            Single.just(CreateBankCardResult(bankCardId, ConfirmationType.AMOUNT, "", true))

        /** The card's bank page was left without confirming. */
        override fun getBankCardsAfterAdding() =
            Single.just(listOf(BankCard("card-9", "**** 4242", BankCardBrand.VISA, PaymentSystem.PAYMASTER, false)))
    }

    @Before
    fun setUp() = MessagesTestKit.install()

    @Test
    fun validCardGoesToTheWebConfirmation() {
        val model = AddBankCardModel(MessagesTestKit, repository)
        // The pay-gate settings are loaded and waited for before any field is set.
        model.getPayGateSettings().blockingGet()
        model.setPhone("+79001234567", true)
        model.setCardOwner("IVAN PETROV")
        model.setCardExpiryDate("12/29", true)
        model.setCardCvv("123", true)

        // The two numbers differ only in their last digit, and the first one must leave adding
        // disabled.
        model.setCardNumber("4242 4242 4242 4241", true)
        assertFalse(model.state.isAddBankCardEnabled)

        model.setCardNumber("4242 4242 4242 4242", true)
        // A number the model accepts is not enough while the agreement is still unaccepted.
        assertFalse(model.state.isAddBankCardEnabled)
        model.setAgreementAccept(true)
        assertTrue(model.state.isAddBankCardEnabled)

        model.addBankCard().blockingAwait()

        // There is exactly one create call, with the number exactly as typed, spaces included.
        assertEquals(listOf("4242 4242 4242 4242"), repository.created)
        assertEquals("http://127.0.0.1:8089/bind/card-9", model.state.createBankCardResult.get().url)
        assertFalse(model.isBankCardAuthorized().blockingGet())
    }
}
