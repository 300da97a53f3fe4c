/*
 * Defines the add-bank-card use case, exposing its AddBankCardState through Interactor. Most field
 * setters take the raw value plus whether its input mask is complete; the card owner and agreement
 * flag take only a value. addBankCard and setConfirmationBySum return Completables, while
 * settings, agreement text and authorization checks return Singles.
 */
package ru.zenrenix.www.account.addbankcard.domain

import io.reactivex.Completable
import io.reactivex.Single
import ru.zenrenix.www.account.core.domain.PayGateSettings
import ru.zenrenix.www.core.domain.Interactor

interface AddBankCardInteractor : Interactor<AddBankCardState> {

    fun getPayGateSettings(): Single<PayGateSettings>

    fun getAgreementText(): Single<String>

    fun setPhone(phone: String, isMaskFilled: Boolean)

    fun setEmail(email: String, isMaskFilled: Boolean)

    fun setCardNumber(cardNumber: String, isMaskFilled: Boolean)

    fun setCardOwner(cardOwner: String)

    fun setCardExpiryDate(cardExpiryDate: String, isMaskFilled: Boolean)

    fun setCardCvv(cardCvv: String, isMaskFilled: Boolean)

    fun setAgreementAccept(isAgreementAccept: Boolean)

    fun addBankCard(): Completable

    fun setConfirmationBySum(sum: Float): Completable

    /**
     * Asks the pay gate whether the card added by addBankCard is confirmed.
     */
    fun isBankCardAuthorized(): Single<Boolean>
}
