package ru.zenrenix.www.core.data.network

import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.paymentqrcode.PaymentQrCodeNetwork
import ru.zenrenix.www.core.data.network.paymentqrcode.PaymentQrCodeResponse
import ru.zenrenix.www.utils.Utils

/**
 * Payment of an order by QR code: whether the service allows it (UNI_EXTRA_USE_PAY_QR_CODE) and
 * the code and its status for an order (UNI_EXTRA_PAY_QR_CODE).
 */
class PaymentQrCodeNetworkImpl @Inject constructor(
    private val network: Network
) : BaseNetwork(), PaymentQrCodeNetwork {

    private val usePaymentQrCodeSubject = NetworkSubject(false)
    private val paymentQrCodeSubject = NetworkSubject(PaymentQrCodeResponse())

    override fun observeUsePaymentQRCode(): Observable<Boolean> =
        usePaymentQrCodeSubject.observeValue().distinctUntilChanged()

    override fun observePaymentQrCode(): Observable<PaymentQrCodeResponse> =
        paymentQrCodeSubject.observeValue()

    /**
     * One byte: 1 allows payment by QR code.
     */
    override fun receiveUsePaymentQrCode(inBuffer: ByteArray) {
        usePaymentQrCodeSubject.onNext(inBuffer.isNotEmpty() && inBuffer[0].toInt() == 1)
    }

    /**
     * Order id (4 bytes), status (1 byte), then the code's length (4 bytes) and the code when the
     * packet is long enough.
     */
    override fun receivePaymentQrCode(inBuffer: ByteArray, size: Int) {
        var index = 0
        val orderId = Utils.ByteaToInt(inBuffer, index)
        index += 4
        val status = inBuffer[index].toInt()
        index += 1
        var qrCode = ""
        if (index + 4 <= size) {
            val length = Utils.ByteaToInt(inBuffer, index)
            index += 4
            qrCode = Utils.ByteaToString(inBuffer, index, length, network.getCharsetName()) ?: ""
        }
        paymentQrCodeSubject.onNext(PaymentQrCodeResponse(orderId, status, qrCode))
    }
}
