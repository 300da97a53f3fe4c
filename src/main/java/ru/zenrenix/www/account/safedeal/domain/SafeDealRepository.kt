/*
 * Data operations behind the safe-deal screen. Requests that return a value are Singles, while
 * removing a card and choosing the current one are Completables that only report success or
 * failure.
 */
package ru.zenrenix.www.account.safedeal.domain

import io.reactivex.Completable
import io.reactivex.Single
import ru.zenrenix.www.account.core.domain.BankCard
import ru.zenrenix.www.account.core.domain.CreateBankCardResult
import ru.zenrenix.www.account.core.domain.PayGateSettings

interface SafeDealRepository {

    fun getPayGateSettings(): Single<PayGateSettings>

    fun getBankCards(isCardAdded: Boolean): Single<List<BankCard>>

    fun createBankCard(): Single<CreateBankCardResult>

    fun removeBankCard(bankCardId: String): Completable

    fun setCurrentBankCard(bankCardId: String): Completable

    fun getAgreementText(): Single<String>
}
