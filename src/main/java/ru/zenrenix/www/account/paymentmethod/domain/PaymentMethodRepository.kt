/*
 * Domain contract for payment accounts: list them, add one by phone, remove one by id, and switch
 * one account's payment method.
 */
package ru.zenrenix.www.account.paymentmethod.domain

import io.reactivex.Completable
import io.reactivex.Single

interface PaymentMethodRepository {

    fun getPaymentAccounts(): Single<List<PaymentMethodAccount>>

    fun addPaymentAccount(phone: String): Single<PaymentMethodAccount?>

    fun removePaymentAccount(id: String): Completable

    fun setAccountPaymentMethod(id: String, isSetToAccount: Boolean): Completable
}
