/*
 * Gives the presentation layer the bill of the taximeter's current order by delegating every
 * member to TaximeterData. It keeps no state of its own, so each read, and each write of
 * driverPayType, goes straight to TaximeterData.
 */
package ru.zenrenix.www.service

import io.reactivex.Observable
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.core.presentation.bill.AppBill
import ru.zenrenix.www.core.presentation.bill.BillDriverPayType
import ru.zenrenix.www.core.presentation.bill.BillItems
import ru.zenrenix.www.core.presentation.bill.PaymentQrCodeItems

/**
 * The bill of the taximeter's current order, as TaximeterData keeps it.
 */
class AppBillImpl @Inject constructor(
    private val taximeterData: TaximeterData
) : AppBill {

    /**
     * Items are offered only while an order exists: when orderData is null the result is null,
     * even if billItems holds a value.
     */
    override fun billItems(): BillItems? = taximeterData.orderData?.let { taximeterData.billItems }

    override val successPaymentWithQrObservable: Observable<Boolean>
        get() = taximeterData.successPaymentWithQrObservable

    override var driverPayType: BillDriverPayType
        get() = taximeterData.driverPayType
        set(value) {
            taximeterData.driverPayType = value
        }

    override fun needPlayFinishSoundObservable(): Observable<Optional<Boolean>> =
        taximeterData.observePlayFinishSound()

    override fun playFinishSound() = taximeterData.playFinishSound()

    override val qrCodeLoadingStatus: Observable<PaymentQrCodeItems>
        get() = taximeterData.paymentQrCodeStatus

    override val orderId: Int
        get() = taximeterData.orderId
}
