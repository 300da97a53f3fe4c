/*
 * Contract for bill screen state: bill items, driver pay type, QR payment progress and code,
 * finish sound signal and order id.
 */
package ru.zenrenix.www.core.presentation.bill

import io.reactivex.Observable

import java.util.Optional

interface AppBill {

    fun billItems(): BillItems?

    val successPaymentWithQrObservable: Observable<Boolean>

    var driverPayType: BillDriverPayType

    fun needPlayFinishSoundObservable(): Observable<Optional<Boolean>>
    fun playFinishSound()

    val qrCodeLoadingStatus: Observable<PaymentQrCodeItems>

    val orderId: Int
}
