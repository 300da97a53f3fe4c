package ru.zenrenix.www.paymentqr.data.network

import io.reactivex.Observable
import ru.zenrenix.www.misc.Enums

internal interface PaymentQrCodeNetworkSource {

    /**
     * Asks the server for the payment QR code of the order; the answer comes to the bill.
     */
    fun sendQrCodeReq(orderId: Int)

    val serverConnection: Observable<Enums.NetworkStateEnum>
}
