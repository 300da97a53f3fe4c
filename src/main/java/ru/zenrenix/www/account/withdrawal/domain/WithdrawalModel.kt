/*
 * Keeps the withdrawal form's state and decides whether a withdrawal may be sent. Every change
 * passes through validate: new settings, cards, the chosen card, the typed sum or the progress
 * flag. validate recomputes sumError and isWithdrawalEnabled from the whole state, so those two
 * fields always agree with the rest. withdrawal re-checks the state, sends the request, then
 * reloads account and settings so the limit reflects the new balance.
 */
package ru.zenrenix.www.account.withdrawal.domain

import io.reactivex.Completable
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.account.withdrawal.data.WithdrawalRepository
import ru.zenrenix.www.account.withdrawal.presentation.WithdrawalPresentationModule.WithdrawalAccount
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.extensions.ioToMain

class WithdrawalModel @Inject constructor(
    schedulers: RxSchedulers,
    @WithdrawalAccount account: Account,
    private val repository: WithdrawalRepository
) : BaseModel<WithdrawalState>(WithdrawalState(account = account), schedulers), WithdrawalInteractor {

    /**
     * The account is fetched first, and getWithdrawalSettings computes the limit from its fresh
     * balance; both land in state together.
     */
    override fun getSettings(): Completable {
        return repository.getAccount()
            .flatMap { account ->
                repository.getWithdrawalSettings(account).map { settings -> account to settings }
            }
            .ioToMain()
            .doOnSuccess { (account, settings) ->
                updateState { validate(copy(account = account, settings = Optional.of(settings))) }
            }
            .ignoreElement()
    }

    /**
     * Example: with card b current, a new list [a, b] keeps b, a list [a, c] switches to a, and an
     * empty list leaves no current card, which disables withdrawal.
     */
    override fun getBankCards(isCardAdded: Boolean): Completable {
        return repository.getBankCards(isCardAdded)
            .ioToMain()
            .doOnSuccess { bankCards ->
                updateState {
                    // Keeps the chosen card while it is still bound, otherwise takes the first one.
                    val currentBankCard = Optional.ofNullable(
                        bankCards.firstOrNull { it.id == currentBankCard.orElse(null)?.id } ?: bankCards.firstOrNull()
                    )
                    validate(copy(bankCards = bankCards, currentBankCard = currentBankCard))
                }
            }
            .ignoreElement()
    }

    /**
     * Runs synchronously; an id not among the loaded cards clears the current card.
     */
    override fun setCurrentBankCard(bankCardId: String) {
        updateState {
            validate(copy(currentBankCard = Optional.ofNullable(bankCards.firstOrNull { it.id == bankCardId })))
        }
    }

    override fun removeBankCard(bankCardId: String): Completable {
        return repository.removeBankCard(bankCardId)
            .ioToMain()
            .andThen(getBankCards(false))
    }

    /**
     * Example: "12,5" becomes 12.5. Empty or non-numeric text becomes 0, which validate treats as
     * no sum, with no error and withdrawal disabled.
     */
    override fun setSum(sum: String) {
        updateState { validate(copy(sum = sum.replace(',', '.').toFloatOrNull() ?: 0f)) }
    }

    /**
     * After the server answers, getSettings reloads the balance and limit. Only then does
     * completion clear the progress flag and the typed sum, while a failure clears only the
     * progress flag.
     */
    override fun withdrawal(): Completable {
        // The state is validated again here instead of trusting the stored flag.
        val state = validate(this.state)
        if (!state.isWithdrawalEnabled) {
            return Completable.error(WithdrawalRefusedException(state.sumError))
        }
        // With isInProgress set, validate reports withdrawal as disabled, so another call during
        // the request is refused.
        updateState(state.copy(isInProgress = true))

        // get() cannot fail here, because isWithdrawalEnabled requires a current card.
        return repository.withdrawal(state.currentBankCard.get().id, state.sum)
            .ioToMain()
            .flatMapCompletable { getSettings() }
            .doOnError { updateState { validate(copy(isInProgress = false)) } }
            .doOnComplete { updateState { validate(copy(isInProgress = false, sum = 0f)) } }
    }

    /**
     * Example with limit 700, minimum 100 and balance 1000: 50 gives BELOW_MIN_SUM, 800 gives
     * OVER_LIMIT_SUM, 300 passes, and 0 gives no error but stays disabled. The limit is checked
     * before the minimum, so with limit 0 and minimum 100, a sum of 50 reports OVER_LIMIT_SUM.
     */
    private fun validate(state: WithdrawalState): WithdrawalState {
        val settings = state.settings.orElse(null)
        val sumError = when {
            settings == null || state.sum <= 0f -> null
            // The sum must fit both the settings' limit and the account balance held in state.
            state.sum > settings.limitSum || state.sum > state.account.sum -> WithdrawalSumError.OVER_LIMIT_SUM
            state.sum < settings.minSum -> WithdrawalSumError.BELOW_MIN_SUM
            else -> null
        }
        return state.copy(
            sumError = Optional.ofNullable(sumError),
            isWithdrawalEnabled = settings != null &&
                state.sum > 0f &&
                sumError == null &&
                state.currentBankCard.isPresent &&
                !state.isInProgress
        )
    }
}
