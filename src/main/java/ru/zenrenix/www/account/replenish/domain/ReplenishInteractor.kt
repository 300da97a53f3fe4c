package ru.zenrenix.www.account.replenish.domain

import io.reactivex.Completable
import io.reactivex.Single
import ru.zenrenix.www.core.domain.Interactor

interface ReplenishInteractor : Interactor<ReplenishState> {

    fun getSettings(): Completable

    fun getBankCards(isCardAdded: Boolean): Completable

    fun setCurrentBankCard(bankCardId: String)

    fun removeBankCard(bankCardId: String): Completable

    fun setSum(sum: String)

    /**
     * Starts the payment from the current card; the result tells how the bank wants it confirmed.
     */
    fun replenish(): Single<ReplenishAccountResult>

    /**
     * Re-reads the payment started by replenish.
     */
    fun getReplenishResult(): Single<ReplenishAccountResult>

    fun confirmReplenishByCode(code: String): Completable

    fun cancelReplenish(): Completable
}
