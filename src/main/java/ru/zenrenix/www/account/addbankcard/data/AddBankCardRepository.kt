/*
 * Declares the data operations of the add-bank-card flow as RxJava Singles: pay gate settings and
 * agreement text lookups, card creation, confirmation by a sum, and reloading the card list.
 */
package ru.zenrenix.www.account.addbankcard.data

import io.reactivex.Single
import ru.zenrenix.www.account.core.domain.BankCard
import ru.zenrenix.www.account.core.domain.CreateBankCardResult
import ru.zenrenix.www.account.core.domain.PayGateSettings

internal interface AddBankCardRepository {

    fun getPayGateSettings(): Single<PayGateSettings>

    fun getAgreementText(): Single<String>

    fun createBankCard(
        phone: String,
        email: String,
        cardNumber: String,
        cardOwner: String,
        cardExpiryDate: String,
        cardCvv: String
    ): Single<CreateBankCardResult>

    /**
     * Returns the same result type as createBankCard, so callers can handle both steps alike.
     */
    fun finishCreateBankCard(bankCardId: String, sum: Float): Single<CreateBankCardResult>

    fun getBankCardsAfterAdding(): Single<List<BankCard>>
}
