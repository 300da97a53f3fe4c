/*
 * Drives SafeDealPresenter through a real SafeDealModel over a fake repository, and records what
 * the presenter does to a proxy view. The settings and the first card list are SingleSubjects, so
 * nothing reaches the presenter until a test calls onSuccess. View calls and card creation go into
 * one shared log, so each assertion checks the order of progress, dialogs, creation and the bank's
 * page together.
 */
package ru.zenrenix.www.account

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.zenrenix.www.account.core.domain.BankCard
import ru.zenrenix.www.account.core.domain.BankCardBrand
import ru.zenrenix.www.account.core.domain.ConfirmationType
import ru.zenrenix.www.account.core.domain.CreateBankCardResult
import ru.zenrenix.www.account.core.domain.PayGateSettings
import ru.zenrenix.www.account.core.domain.PaymentSystem
import ru.zenrenix.www.account.core.presentation.adapter.BankCardItem
import ru.zenrenix.www.account.safedeal.domain.SafeDealModel
import ru.zenrenix.www.account.safedeal.domain.SafeDealRepository
import ru.zenrenix.www.account.safedeal.presentation.SafeDealPresenter
import ru.zenrenix.www.account.safedeal.presentation.SafeDealView
import ru.zenrenix.www.messages.MessagesTestKit

/**
 * Safe deal: the progress dialog is shown once while the cards load, whichever answer comes first;
 * a card added before the pay gate's settings come waits for their agreement, then is confirmed on
 * the bank's page and listed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SafeDealJobTest {

    /**
     * Ordered log that both the view proxy and createBankCard append to, with entries such as
     * "renderProgress true" or "create".
     */
    private val calls = mutableListOf<String>()
    /**
     * Card ids from the latest renderList, keeping only the BankCardItem rows.
     */
    private var listed = emptyList<String>()
    /**
     * Each getPayGateSettings call adds a new pending subject, so a test can answer the first
     * request alone with settings[0] or answer every request made so far.
     */
    private val settings = mutableListOf<SingleSubject<PayGateSettings>>()
    private val cards = SingleSubject.create<List<BankCard>>()
    private var confirmed = emptyList<BankCard>()

    private val repository = object : SafeDealRepository {
        override fun getPayGateSettings() = SingleSubject.create<PayGateSettings>().also { settings += it }

        // The list after an added card is built when the Single is subscribed, so a test must set
        // confirmed before the reload it triggers. The first load instead waits on cards.
        override fun getBankCards(isCardAdded: Boolean) = if (isCardAdded) Single.fromCallable { confirmed } else cards

        override fun createBankCard() = Single.fromCallable {
            calls += "create"
            CreateBankCardResult("card-9", ConfirmationType.WEB_FORM, "http://127.0.0.1:8089/bind/card-9", false)
        }

        override fun removeBankCard(bankCardId: String) = Completable.complete()

        override fun setCurrentBankCard(bankCardId: String) = Completable.complete()

        override fun getAgreementText() = Single.just("Terms")
    }

    /**
     * hashCode and equals are answered by identity so the proxy can be compared and hashed. Every
     * other method gets null, and the logged ones record their name with their last argument.
     */
    private val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SafeDealView::class.java)) { proxy, method, args ->
        when (method.name) {
            "hashCode" -> return@newProxyInstance System.identityHashCode(proxy)
            "equals" -> return@newProxyInstance proxy === args[0]
            "renderList" -> listed = (args[0] as List<*>).filterIsInstance<BankCardItem>().map { it.cardId }
            "renderProgress", "showAgreementDialog", "showAddBankCardWebConfirmation" -> calls += "${method.name} ${args.last()}"
        }
        null
    } as SafeDealView

    private val agreed = PayGateSettings("RUB", PaymentSystem.PAYMASTER, true, "Card binding terms", ConfirmationType.WEB_FORM)

    /**
     * The presenter and its model share MessagesTestKit, which setUp installs before the view is
     * attached.
     */
    private val presenter = SafeDealPresenter(SafeDealModel(MessagesTestKit, repository), MessagesTestKit.context)

    @Before
    fun setUp() {
        MessagesTestKit.install()
        // Attaching starts the settings and cards requests, so the tests find settings[0] already
        // pending.
        presenter.attachView(view)
    }

    @Test
    fun progressIsShownOnceWhenTheSettingsComeBeforeTheCards() {
        settings[0].onSuccess(agreed)
        cards.onSuccess(emptyList())

        // Progress is hidden, then shown once for the load, then hidden when the cards arrive.
        // There is only one true, even though the settings answered first.
        assertEquals(listOf("renderProgress false", "renderProgress true", "renderProgress false"), calls)
    }

    @Test
    fun cardAddedBeforeTheSettingsWaitsForTheAgreementAndIsListed() {
        cards.onSuccess(emptyList())
        // Clears the log so that only the steps after the first load are checked.
        calls.clear()

        presenter.onAddBankCardClick()
        // While the settings are still pending, the click shows nothing yet.
        assertEquals(emptyList<String>(), calls)
        // Answering every pending settings request lets the waiting click go on to the agreement
        // dialog, whose text comes from getAgreementText.
        settings.forEach { it.onSuccess(agreed) }
        assertEquals(listOf("showAgreementDialog Terms"), calls)

        presenter.onAgreementAccepted()
        // Set before the web result, since getBankCards(true) reads confirmed on subscription.
        confirmed = listOf(BankCard("card-9", "**** 4242", BankCardBrand.VISA, PaymentSystem.PAYMASTER, true))
        presenter.onWebConfirmationResult(true)

        assertEquals(
            listOf(
                "showAgreementDialog Terms", "renderProgress true", "create", "renderProgress false",
                "showAddBankCardWebConfirmation http://127.0.0.1:8089/bind/card-9", "renderProgress true", "renderProgress false"
            ),
            calls
        )
        // The reload after confirmation lists the new card.
        assertEquals(listOf("card-9"), listed)
    }
}
