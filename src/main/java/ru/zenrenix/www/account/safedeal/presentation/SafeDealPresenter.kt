/*
 * Connects the safe-deal view to SafeDealInteractor. It renders every state change as a list,
 * reacts to taps and dialog answers by calling the interactor, and turns any failure into one
 * pay-gate error message. Work starts in onFirstViewAttach, which subscribes to state before
 * requesting settings and cards, so their results are rendered as they land. Adding a card runs in
 * steps that may leave the screen and come back: settings, an optional agreement, card creation,
 * an optional web confirmation, then a card reload.
 */
package ru.zenrenix.www.account.safedeal.presentation

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import ru.zenrenix.www.account.R
import ru.zenrenix.www.account.core.presentation.adapter.AddBankCardItem
import ru.zenrenix.www.account.core.presentation.adapter.BankCardItem
import ru.zenrenix.www.account.safedeal.domain.SafeDealInteractor
import ru.zenrenix.www.account.safedeal.domain.SafeDealState
import ru.zenrenix.www.account.safedeal.presentation.adapter.SafeDealDescriptionItem
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

class SafeDealPresenter @Inject constructor(
    interactor: SafeDealInteractor,
    @ApplicationContext private val context: Context
) : BasePresenter<SafeDealState, SafeDealView, SafeDealInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Every state emission rebuilds the whole list; errors here are only logged.
        interactor.observeState()
            .subscribe({ render(it) }, { LogUtils.error(it) })
            .disposeOnDestroy()

        // The progress dialog is shown once when loading starts and hidden once when it ends.
        interactor.observeState()
            .map { it.isInProgress }
            .distinctUntilChanged()
            .subscribe({ viewState.renderProgress(it) }, { LogUtils.error(it) })
            .disposeOnDestroy()

        // Settings and cards load in parallel. Their results reach the view through state, so
        // success needs no handler.
        interactor.getPayGateSettings()
            .subscribe({}, { showPayGateError(it) })
            .disposeOnDestroy()

        interactor.getBankCards()
            .subscribe({}, { showPayGateError(it) })
            .disposeOnDestroy()
    }

    fun onBankCardClick(bankCardId: String) {
        interactor.setCurrentBankCard(bankCardId)
            .subscribe({}, { showPayGateError(it) })
            .disposeOnDestroy()
    }

    fun onRemoveBankCardClick(bankCardId: String) {
        viewState.showRemoveBankCardDialog(bankCardId)
    }

    /**
     * The success message shows only after the card is removed and the list reloaded, because the
     * interactor chains both steps.
     */
    fun onRemoveBankCardDialogOk(bankCardId: String) {
        interactor.removeBankCard(bankCardId)
            .subscribe(
                { viewState.showMessage(context.getString(R.string.bank_card_removed)) },
                { showPayGateError(it) }
            )
            .disposeOnDestroy()
    }

    /**
     * When the pay gate's settings ask for the agreement, the card is added once it is accepted;
     * settings that have not arrived yet are waited for.
     */
    fun onAddBankCardClick() {
        val settings = interactor.state.payGateSettings.orElse(null)
        // Settings are fetched and this method runs again. Once stored they are present, so the
        // second pass goes on to the agreement check.
        if (settings == null) {
            interactor.getPayGateSettings()
                .subscribe({ onAddBankCardClick() }, { showPayGateError(it) })
                .disposeOnDestroy()
        } else if (settings.isUseAgreement) {
            interactor.getAgreementText()
                .subscribe({ viewState.showAgreementDialog(settings.agreementName, it) }, { showPayGateError(it) })
                .disposeOnDestroy()
        } else {
            onAgreementAccepted()
        }
    }

    /**
     * An already authorized card needs no web step and goes straight to the card reload. Otherwise
     * the returned URL is opened for confirmation, and its result returns as
     * onWebConfirmationResult.
     */
    fun onAgreementAccepted() {
        interactor.addBankCard()
            .subscribe({ result ->
                if (result.isAuthorized) {
                    onWebConfirmationResult(true)
                } else {
                    viewState.showAddBankCardWebConfirmation(result.url)
                }
            }, { showPayGateError(it) })
            .disposeOnDestroy()
    }

    /**
     * A false result ends the flow with no message; true reloads the cards in the mode meant for a
     * freshly added card.
     */
    fun onWebConfirmationResult(isSuccess: Boolean) {
        if (isSuccess) {
            interactor.bankCardAdded()
                .subscribe({}, { showPayGateError(it) })
                .disposeOnDestroy()
        }
    }

    /**
     * The real error is only logged; the user always sees the same message.
     */
    private fun showPayGateError(error: Throwable) {
        LogUtils.error(error)
        viewState.showMessage(context.getString(R.string.pay_gate_request_failed))
    }

    /**
     * Example: with two cards the list holds four items: the description, cards with ids 0 and 1,
     * and the add item last. Only the card whose id equals the current card's id is checked. Ids
     * come from list positions, so they shift when a card above is removed.
     */
    private fun render(state: SafeDealState) {
        val list = mutableListOf<BaseListItem>()
        list += SafeDealDescriptionItem()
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
}
