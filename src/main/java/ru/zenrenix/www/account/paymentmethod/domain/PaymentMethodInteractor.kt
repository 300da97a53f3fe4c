/*
 * Contract for loading, adding and removing a payment account and switching its method, with
 * PaymentMethodState as the interactor's state.
 */
package ru.zenrenix.www.account.paymentmethod.domain

import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor

interface PaymentMethodInteractor : Interactor<PaymentMethodState> {

  fun getAccount(): Completable

  fun addAccount(phone: String): Completable

  fun revomeAccount(): Completable

  fun setPaymentMethod(isPaymentToAccount: Boolean): Completable
}
