/*
 * Declares the reactive contract for topping up an account: reading pay-gate and replenish
 * settings, listing and removing bank cards, starting a replenishment by card, sum and currency,
 * and then reading, confirming by code or removing a payment by its id.
 */
package ru.zenrenix.www.account.replenish.data

import io.reactivex.Completable
import io.reactivex.Single
import ru.zenrenix.www.account.core.domain.BankCard
import ru.zenrenix.www.account.core.domain.PayGateSettings
import ru.zenrenix.www.account.replenish.domain.ReplenishAccountResult
import ru.zenrenix.www.account.replenish.domain.ReplenishSettings

interface ReplenishRepository {

    fun getPayGateSettings(): Single<PayGateSettings>

    fun getReplenishSettings(): Single<ReplenishSettings>

    fun getBankCards(isCardAdded: Boolean): Single<List<BankCard>>

    fun removeBankCard(bankCardId: String): Completable

    fun replenishAccount(bankCardId: String, sum: String, currency: String): Single<ReplenishAccountResult>

    fun getReplenishAccountResult(paymentId: String): Single<ReplenishAccountResult>

    fun confirmReplenishAccountByCode(paymentId: String, code: String): Completable

    fun removeReplenishAccount(paymentId: String): Completable

}
