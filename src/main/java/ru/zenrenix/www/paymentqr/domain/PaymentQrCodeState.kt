/*
 * QR payment screen state; it starts connected, with no status, no image and no success.
 */
package ru.zenrenix.www.paymentqr.domain

data class PaymentQrCodeState(
    val loadingStatus: PaymentQrLoadingStatus = PaymentQrLoadingStatus.None,
    val qrCodeImage: QrCodeImage = QrCodeImage.EmptyImage,
    val isConnected: Boolean = true,
    val isSuccessPayment: Boolean = false
)
