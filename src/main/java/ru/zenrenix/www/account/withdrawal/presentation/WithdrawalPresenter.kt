/*
 * Connects the withdrawal screen to WithdrawalInteractor. User actions become interactor calls,
 * and every state the interactor emits is turned into view calls by render. Loading requests only
 * subscribe here, and their results reach the screen through that state; success and failure
 * messages are shown directly. Each subscription is tied to the presenter's lifetime through
 * disposeOnDestroy.
 */
package ru.zenrenix.www.account.withdrawal.presentation

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import ru.zenrenix.www.account.R
import ru.zenrenix.www.account.core.presentation.adapter.AddBankCardItem
import ru.zenrenix.www.account.core.presentation.adapter.BankCardItem
import ru.zenrenix.www.account.core.presentation.adapter.BankCardPaymentType
import ru.zenrenix.www.account.core.presentation.adapter.BankCardTitleItem
import ru.zenrenix.www.account.withdrawal.domain.WithdrawalInteractor
import ru.zenrenix.www.account.withdrawal.domain.WithdrawalRefusedException
import ru.zenrenix.www.account.withdrawal.domain.WithdrawalState
import ru.zenrenix.www.account.withdrawal.domain.WithdrawalSumError
import ru.zenrenix.www.account.withdrawal.presentation.adapter.WithdrawalDescriptionItem
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

class WithdrawalPresenter @Inject constructor(
    interactor: WithdrawalInteractor,
    @ApplicationContext private val context: Context
) : BasePresenter<WithdrawalState, WithdrawalView, WithdrawalInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The state stream is subscribed before the requests start, so their results are rendered
        // as soon as the state changes.
        interactor.observeState()
            .subscribe({ render(it) }, { LogUtils.error(it) })
            .disposeOnDestroy()

        // Success does nothing here, because render reads the settings from the state.
        interactor.getSettings()
            .subscribe({}, { LogUtils.error(it) })
            .disposeOnDestroy()

        // false marks the first load, not a load after a card was added.
        loadBankCards(false)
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
        // Only a message is shown here; the card list on screen comes from the state.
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
        // A cancelled or failed add leaves the list as it is; on success the cards are reloaded
        // with isCardAdded set to true.
        if (isSuccess) {
            loadBankCards(true)
        }
    }

    fun onWithdrawalClick() {
        interactor.withdrawal()
            .subscribe(
                {
                    viewState.showMessage(context.getString(R.string.withdrawal_success))
                    viewState.close()
                },
                { error ->
                    LogUtils.error(error)
                    // Any error other than a refusal gives the generic failure text. A refusal
                    // without a sum error means no card was chosen, and otherwise the sum error
                    // picks the below-minimum or over-limit text.
                    val message = when {
                        error !is WithdrawalRefusedException -> R.string.withdrawal_failed
                        !error.sumError.isPresent -> R.string.withdrawal_no_bank_card
                        error.sumError.get() == WithdrawalSumError.BELOW_MIN_SUM -> R.string.withdrawal_sum_below_min
                        else -> R.string.withdrawal_sum_over_limit
                    }
                    viewState.showMessage(context.getString(message))
                }
            )
            .disposeOnDestroy()
    }

    private fun loadBankCards(isCardAdded: Boolean) {
        // Load errors are logged and shown with the pay_gate_request_failed message.
        interactor.getBankCards(isCardAdded)
            .subscribe({}, { showPayGateError(it) })
            .disposeOnDestroy()
    }

    private fun showPayGateError(error: Throwable) {
        LogUtils.error(error)
        viewState.showMessage(context.getString(R.string.pay_gate_request_failed))
    }

    private fun render(state: WithdrawalState) {
        viewState.renderAccount(state.account)
        viewState.renderButtonWithdrawal(state.isWithdrawalEnabled)

        val settings = state.settings.orElse(null)
        // The notice shows only when settings are loaded and nothing can be withdrawn. For
        // example, with a minimum of 100, a limit of 50 shows it, a limit of 0 shows it, and a
        // limit of 150 hides it; with no settings it stays hidden.
        viewState.renderTopMessageReachedLimitSum(
            settings != null && (settings.limitSum <= 0f || settings.limitSum < settings.minSum)
        )

        // The list order is the description (only when settings exist), the card title, one row
        // per card, and then the add-card row.
        val list = mutableListOf<BaseListItem>()
        if (settings != null) {
            list += WithdrawalDescriptionItem(
                minSum = settings.minSum,
                limitSum = settings.limitSum,
                currency = settings.currency,
                information = settings.information
            )
        }
        list += BankCardTitleItem(paymentType = BankCardPaymentType.WITHDRAWAL)
        // Each row's id is its position in the card list. A card is checked when its id equals the
        // current card's id; with no current card, the comparison is made against null.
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
