/*
 * Declares QR-code payment: a usage flag stream, a payment stream, and hooks for their raw
 * packets.
 */
package ru.zenrenix.www.core.data.network.paymentqrcode

import io.reactivex.Observable

interface PaymentQrCodeNetwork {

    fun observeUsePaymentQRCode(): Observable<Boolean>

    fun observePaymentQrCode(): Observable<PaymentQrCodeResponse>

    fun receiveUsePaymentQrCode(inBuffer: ByteArray)

    fun receivePaymentQrCode(inBuffer: ByteArray, size: Int)
}
