/*
 * Holds the replenish screen's state and runs the payment flow over ReplenishRepository. Loading
 * fills in settings and bank cards, while the sum and the card choice change state directly. On
 * each input change, validate recomputes isReplenishEnabled. replenish starts a payment and stores
 * its result; getReplenishResult refreshes it, confirmReplenishByCode confirms it and
 * cancelReplenish removes it, so those three depend on a started payment. Requests run through
 * ioToMain, and state changes in their success, error or finally hooks, so nothing changes until
 * the caller subscribes.
 */
package ru.zenrenix.www.account.replenish.domain

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.account.core.domain.PayGateSettings
import ru.zenrenix.www.account.replenish.data.ReplenishRepository
import ru.zenrenix.www.account.replenish.domain.ReplenishDomainModule.ReplenishAccount
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.extensions.ioToMain

class ReplenishModel @Inject constructor(
    schedulers: RxSchedulers,
    @ReplenishAccount account: Account,
    private val repository: ReplenishRepository
) : BaseModel<ReplenishState>(ReplenishState(account = account), schedulers), ReplenishInteractor {

    override fun getSettings(): Completable {
        // The two requests are zipped, so state changes only when both succeed; a failure in
        // either fails the Completable and leaves state as it was.
        return Single.zip(
            repository.getPayGateSettings(),
            repository.getReplenishSettings(),
            BiFunction { payGateSettings: PayGateSettings, settings: ReplenishSettings -> payGateSettings to settings }
        )
            .ioToMain()
            .doOnSuccess { (payGateSettings, settings) ->
                updateState {
                    validate(copy(payGateSettings = Optional.of(payGateSettings), settings = Optional.of(settings)))
                }
            }
            .ignoreElement()
    }

    override fun getBankCards(isCardAdded: Boolean): Completable {
        return repository.getBankCards(isCardAdded)
            .ioToMain()
            .doOnSuccess { bankCards ->
                updateState {
                    // Keeps the selected card if a card with the same id is in the new list,
                    // otherwise selects the first card. An empty list clears the selection, which
                    // disables replenish.
                    val currentBankCard = Optional.ofNullable(
                        bankCards.firstOrNull { it.id == currentBankCard.orElse(null)?.id } ?: bankCards.firstOrNull()
                    )
                    validate(copy(bankCards = bankCards, currentBankCard = currentBankCard))
                }
            }
            .ignoreElement()
    }

    override fun setCurrentBankCard(bankCardId: String) {
        updateState {
            // An unknown id clears the selection rather than keeping the old card.
            validate(copy(currentBankCard = Optional.ofNullable(bankCards.firstOrNull { it.id == bankCardId })))
        }
    }

    override fun removeBankCard(bankCardId: String): Completable {
        return repository.removeBankCard(bankCardId)
            .ioToMain()
            .andThen(getBankCards(false))
    }

    override fun setSum(sum: String) {
        // A comma is accepted as the decimal separator, so "12,5" becomes 12.5. Text that does not
        // parse becomes 0, which validate rejects.
        updateState { validate(copy(sum = sum.replace(',', '.').toFloatOrNull() ?: 0f)) }
    }

    override fun replenish(): Single<ReplenishAccountResult> {
        // The current state is revalidated instead of trusting the stored flag, so the check
        // reflects the latest inputs.
        val state = validate(this.state)
        if (!state.isReplenishEnabled) {
            return Single.error(IllegalStateException("Replenish is not allowed"))
        }
        // Marks the payment in progress before the request, which makes validate disable further
        // replenish. On success, isInProgress stays true until cancelReplenish resets it; on error
        // it is reset and revalidated.
        updateState(state.copy(isInProgress = true))

        // The pay gate's currency is used, and an empty one falls back to the account's currency.
        // The sum is sent as Float text, so 100f goes out as "100.0".
        val currency = state.payGateSettings.get().currency.ifEmpty { state.account.currency }
        return repository.replenishAccount(state.currentBankCard.get().id, state.sum.toString(), currency)
            .ioToMain()
            .doOnSuccess { result -> updateState { copy(replenishResult = Optional.of(result)) } }
            .doOnError { updateState { validate(copy(isInProgress = false)) } }
    }

    override fun getReplenishResult(): Single<ReplenishAccountResult> {
        // With no started payment, this fails at once and makes no request.
        val paymentId = state.replenishResult.map { it.paymentId }.orElse(null)
            ?: return Single.error(IllegalStateException("No payment is started"))
        return repository.getReplenishAccountResult(paymentId)
            .ioToMain()
            .doOnSuccess { result -> updateState { copy(replenishResult = Optional.of(result)) } }
    }

    override fun confirmReplenishByCode(code: String): Completable {
        // Call this only after replenish has stored a result; otherwise Optional.get throws
        // NoSuchElementException here, before any request is built.
        val paymentId = state.replenishResult.get().paymentId
        return repository.confirmReplenishAccountByCode(paymentId, code)
            .ioToMain()
    }

    override fun cancelReplenish(): Completable {
        // With no payment stored, this completes at once and leaves state, including isInProgress,
        // untouched.
        val paymentId = state.replenishResult.map { it.paymentId }.orElse(null)
            ?: return Completable.complete()
        // doFinally clears the stored payment and the progress flag whether removal succeeds,
        // fails or is disposed. It then revalidates so replenish can be enabled again.
        return repository.removeReplenishAccount(paymentId)
            .ioToMain()
            .doFinally { updateState { validate(copy(isInProgress = false, replenishResult = Optional.empty())) } }
    }

    private fun validate(state: ReplenishState): ReplenishState {
        // Missing settings count as a minimum of 0. Enabling requires both settings loaded, a card
        // chosen, no payment in progress, and a positive sum at least the minimum; for example, 50
        // against a minimum of 100 fails.
        val minSum = state.settings.map { it.minSum }.orElse(0f)
        return state.copy(
            isReplenishEnabled = state.payGateSettings.isPresent &&
                state.settings.isPresent &&
                state.currentBankCard.isPresent &&
                state.sum > 0f &&
                state.sum >= minSum &&
                !state.isInProgress
        )
    }
}
