package ru.zenrenix.www.account.withdrawal.domain

import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor

interface WithdrawalInteractor : Interactor<WithdrawalState> {

    fun getSettings(): Completable

    /**
     * Pass true right after a card was added, so the pay gate re-reads the cards' status.
     */
    fun getBankCards(isCardAdded: Boolean): Completable

    fun setCurrentBankCard(bankCardId: String)

    fun removeBankCard(bankCardId: String): Completable

    /**
     * Text from the sum field; anything that is not a number counts as no sum.
     */
    fun setSum(sum: String)

    /**
     * Fails with WithdrawalRefusedException, without asking the server, when the state does not
     * allow the withdrawal.
     */
    fun withdrawal(): Completable
}
