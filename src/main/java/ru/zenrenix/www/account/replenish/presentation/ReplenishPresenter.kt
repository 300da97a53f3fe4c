/*
 * Holds the replenish screen's logic: it subscribes to the interactor's state, redraws the view
 * from it, and turns user actions into interactor calls. Every Rx subscription is tied to the
 * presenter's lifetime through disposeOnDestroy. A replenish attempt passes through checkResult,
 * which keeps polling a payment that is still in work, and then through onResult. onResult either
 * asks for confirmation by web page or by code, reports success and closes, or reports failure and
 * cancels. Request errors end in showPayGateError, which logs them and shows one general message.
 */
package ru.zenrenix.www.account.replenish.presentation

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import io.reactivex.Single
import ru.zenrenix.www.account.R
import ru.zenrenix.www.account.core.domain.PaymentStatus
import ru.zenrenix.www.account.core.presentation.adapter.AddBankCardItem
import ru.zenrenix.www.account.core.presentation.adapter.BankCardItem
import ru.zenrenix.www.account.core.presentation.adapter.BankCardPaymentType
import ru.zenrenix.www.account.core.presentation.adapter.BankCardTitleItem
import ru.zenrenix.www.account.replenish.domain.ReplenishAccountResult
import ru.zenrenix.www.account.replenish.domain.ReplenishInteractor
import ru.zenrenix.www.account.replenish.domain.ReplenishSettings
import ru.zenrenix.www.account.replenish.domain.ReplenishState
import ru.zenrenix.www.account.replenish.presentation.adapter.ReplenishDescriptionItem
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

class ReplenishPresenter @Inject constructor(
    interactor: ReplenishInteractor,
    @ApplicationContext private val context: Context
) : BasePresenter<ReplenishState, ReplenishView, ReplenishInteractor>(interactor) {

    /**
     * Set only when the bank's web page is opened, so onResume can tell a return from that page
     * apart from any other resume.
     */
    private var isWaitingWebConfirmation = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // render is called only from here. The subscriptions below ignore their success values, so
        // any change they cause reaches the screen only if it shows up in this state stream.
        interactor.observeState()
            .subscribe({ render(it) }, { LogUtils.error(it) })
            .disposeOnDestroy()

        interactor.getSettings()
            .subscribe({}, { showPayGateError(it) })
            .disposeOnDestroy()

        // Passes false because the first load does not follow adding a card; onAddBankCardResult
        // passes true.
        loadBankCards(false)
    }

    /**
     * Back from the bank's page: the payment's outcome is read again.
     */
    fun onResume() {
        if (isWaitingWebConfirmation) {
            // Cleared before checking, so a second resume does not start a second poll of the same
            // payment.
            isWaitingWebConfirmation = false
            checkResult(interactor.getReplenishResult())
        }
    }

    fun onSumChanged(sum: String) {
        interactor.setSum(sum)
    }

    fun onBankCardClick(bankCardId: String) {
        interactor.setCurrentBankCard(bankCardId)
    }

    fun onRemoveBankCardClick(bankCardId: String) {
        viewState.showRemoveBankCardDialog(bankCardId)
    }

    fun onRemoveBankCardDialogOk(bankCardId: String) {
        interactor.removeBankCard(bankCardId)
            .subscribe(
                { viewState.showMessage(context.getString(R.string.bank_card_removed)) },
                { showPayGateError(it) }
            )
            .disposeOnDestroy()
    }

    fun onAddBankCardClick() {
        viewState.showAddBankCard()
    }

    fun onAddBankCardResult(isSuccess: Boolean) {
        if (isSuccess) {
            loadBankCards(true)
        }
    }

    fun onReplenishClick() {
        checkResult(interactor.replenish())
    }

    fun onConfirmationCodeResult(code: String) {
        // Once the code is accepted, the result is fetched afresh and goes through the same
        // polling as a new replenish.
        interactor.confirmReplenishByCode(code)
            .subscribe({ checkResult(interactor.getReplenishResult()) }, { showPayGateError(it) })
            .disposeOnDestroy()
    }

    fun onConfirmationCodeCancel() {
        // onResult also calls this on failure. Errors here are only logged and never shown to the
        // user.
        interactor.cancelReplenish()
            .subscribe({}, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    /**
     * A payment still in work is asked about again a few times before the screen gives up.
     */
    private fun checkResult(result: Single<ReplenishAccountResult>) {
        result
            .flatMap { first ->
                if (first.status == PaymentStatus.CREATED || first.status == PaymentStatus.PENDING) {
                    interactor.getReplenishResult()
                        .delaySubscription(POLL_DELAY_SECONDS, TimeUnit.SECONDS)
                        .repeat(POLL_COUNT)
                        .takeUntil { it.status != PaymentStatus.CREATED && it.status != PaymentStatus.PENDING }
                        .lastOrError()
                } else {
                    // Any status other than CREATED or PENDING goes straight to onResult with no
                    // delay.
                    Single.just(first)
                }
            }
            .subscribe({ onResult(it) }, { showPayGateError(it) })
            .disposeOnDestroy()
    }

    private fun onResult(result: ReplenishAccountResult) {
        when (result.status) {
            PaymentStatus.WAITING_CONFIRM -> {
                // A non-empty URL means the payment is confirmed on the bank's page; otherwise the
                // user types a code.
                if (result.confirmationUrl.isNotEmpty()) {
                    isWaitingWebConfirmation = true
                    viewState.showReplenishWebConfirmation(result.confirmationUrl)
                } else {
                    viewState.showReplenishConfirmationDialog()
                }
            }
            PaymentStatus.SUCCESS -> {
                viewState.showMessage(context.getString(R.string.replenish_success))
                viewState.close()
            }
            // CREATED or PENDING reach this branch only after polling gave up. They are reported
            // as a failure, and the replenish is cancelled.
            PaymentStatus.CREATED, PaymentStatus.PENDING, PaymentStatus.FAILED, PaymentStatus.CANCELLED -> {
                viewState.showMessage(context.getString(R.string.replenish_failed))
                onConfirmationCodeCancel()
            }
        }
    }

    private fun loadBankCards(isCardAdded: Boolean) {
        interactor.getBankCards(isCardAdded)
            .subscribe({}, { showPayGateError(it) })
            .disposeOnDestroy()
    }

    private fun showPayGateError(error: Throwable) {
        LogUtils.error(error)
        viewState.showMessage(context.getString(R.string.pay_gate_request_failed))
    }

    private fun render(state: ReplenishState) {
        viewState.renderAccount(state.account)
        viewState.renderButtonReplenish(state.isReplenishEnabled, state.isInProgress)

        // The screen order is the description (only when settings are present), the title, one row
        // per card, then the add-card row. For example, two cards with the second one selected
        // give: description, title, unchecked, checked, add.
        val list = mutableListOf<BaseListItem>()
        state.settings.ifPresent { list += it.toReplenishDescriptionItem() }
        list += BankCardTitleItem(paymentType = BankCardPaymentType.REPLENISH)
        state.bankCards.forEachIndexed { index, bankCard ->
            list += BankCardItem(
                id = index.toLong(),
                cardId = bankCard.id,
                number = bankCard.number,
                isChecked = bankCard.id == state.currentBankCard.orElse(null)?.id
            )
        }
        list += AddBankCardItem()
        viewState.renderList(list)
    }

    private companion object {
        const val POLL_DELAY_SECONDS = 2L
        const val POLL_COUNT = 10L
    }
}

/**
 * Copies only the fields that the description row shows.
 */
private fun ReplenishSettings.toReplenishDescriptionItem() =
    ReplenishDescriptionItem(
        minSum = minSum,
        comment = comment,
        currency = currency
    )
