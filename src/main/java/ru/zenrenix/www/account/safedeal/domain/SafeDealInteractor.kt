/*
 * Declares the safe-deal operations of an interactor typed on SafeDealState; only the agreement
 * text and card creation return values through Single, while every other call is a Completable
 * carrying no data.
 */
package ru.zenrenix.www.account.safedeal.domain

import io.reactivex.Completable
import io.reactivex.Single
import ru.zenrenix.www.account.core.domain.CreateBankCardResult
import ru.zenrenix.www.core.domain.Interactor

interface SafeDealInteractor : Interactor<SafeDealState> {

    fun getPayGateSettings(): Completable

    fun getBankCards(): Completable

    fun getAgreementText(): Single<String>

    fun addBankCard(): Single<CreateBankCardResult>

    fun bankCardAdded(): Completable

    fun removeBankCard(bankCardId: String): Completable

    fun setCurrentBankCard(bankCardId: String): Completable
}
