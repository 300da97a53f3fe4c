/*
 * Holds the safe-deal screen's state and turns each repository call into a Completable or Single
 * that writes its outcome into that state. Each operation builds a new state from the current one
 * with copy and passes it to updateState. Observers then read the cards, the current card, the
 * pay-gate settings and the progress flag from that state rather than from the returned streams.
 * Loading, adding, removing and selecting cards set isInProgress when the call is made and clear
 * it when the request ends.
 */
package ru.zenrenix.www.account.safedeal.domain

import io.reactivex.Completable
import io.reactivex.Single
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.account.core.domain.BankCard
import ru.zenrenix.www.account.core.domain.CreateBankCardResult
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.extensions.ioToMain

class SafeDealModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: SafeDealRepository
) : BaseModel<SafeDealState>(SafeDealState(), schedulers), SafeDealInteractor {

    /**
     * The settings are kept only in state, as a present Optional; the Completable tells callers
     * just whether the fetch worked.
     */
    override fun getPayGateSettings(): Completable {
        return repository.getPayGateSettings()
            .ioToMain(schedulers)
            .doOnSuccess { updateState(state.copy(payGateSettings = Optional.of(it))) }
            .ignoreElement()
    }

    override fun getBankCards(): Completable = loadBankCards(false)

    override fun getAgreementText(): Single<String> {
        return repository.getAgreementText()
            .ioToMain(schedulers)
    }

    override fun addBankCard(): Single<CreateBankCardResult> {
        updateState(state.copy(isInProgress = true))
        return repository.createBankCard()
            .ioToMain(schedulers)
            .doOnEvent { _, _ -> updateState(state.copy(isInProgress = false)) }
    }

    override fun bankCardAdded(): Completable = loadBankCards(true)

    override fun removeBankCard(bankCardId: String): Completable {
        updateState(state.copy(isInProgress = true))
        // On success the flag stays set until the card reload chained with andThen finishes; an
        // error in either step clears it.
        return repository.removeBankCard(bankCardId)
            .ioToMain(schedulers)
            .doOnError { updateState(state.copy(isInProgress = false)) }
            .andThen(loadBankCards(false))
    }

    override fun setCurrentBankCard(bankCardId: String): Completable {
        updateState(state.copy(isInProgress = true))
        return repository.setCurrentBankCard(bankCardId)
            .ioToMain(schedulers)
            .doOnComplete {
                // The current card is looked up in the list already held; an id absent from that
                // list leaves the current card empty.
                updateState(
                    state.copy(
                        currentBankCard = Optional.ofNullable(state.bankCards.firstOrNull { it.id == bankCardId }),
                        isInProgress = false
                    )
                )
            }
            .doOnError { updateState(state.copy(isInProgress = false)) }
    }

    /**
     * The card the pay gate marks as used for direct payment becomes the current one.
     */
    private fun loadBankCards(isCardAdded: Boolean): Completable {
        updateState(state.copy(isInProgress = true))
        // Example: card A not used for direct payment and card B used for it make B current; when
        // no card is flagged, the current card becomes empty.
        return repository.getBankCards(isCardAdded)
            .ioToMain(schedulers)
            .doOnSuccess { bankCards: List<BankCard> ->
                updateState(
                    state.copy(
                        bankCards = bankCards,
                        currentBankCard = Optional.ofNullable(bankCards.firstOrNull { it.isUsedForDirectPayment }),
                        isInProgress = false
                    )
                )
            }
            .doOnError { updateState(state.copy(isInProgress = false)) }
            .ignoreElement()
    }
}
