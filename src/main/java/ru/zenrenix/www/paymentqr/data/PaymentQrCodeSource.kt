/*
 * Contract for the payment QR data layer: observable QR status with image, payment success and
 * connection state, a request by order id, and a blank placeholder bitmap.
 */
package ru.zenrenix.www.paymentqr.data

import android.graphics.Bitmap
import io.reactivex.Observable
import ru.zenrenix.www.misc.Enums
import ru.zenrenix.www.paymentqr.domain.PaymentQrLoadingStatus
import ru.zenrenix.www.paymentqr.domain.QrCodeImage

internal interface PaymentQrCodeSource {

    val qrLoadingStatus: Observable<Pair<PaymentQrLoadingStatus, QrCodeImage>>

    val successPayment: Observable<Boolean>

    fun sendQrCodeReq(orderId: Int)

    fun getEmptyQrCode(): Bitmap

    val serverConnection: Observable<Enums.NetworkStateEnum>
}
