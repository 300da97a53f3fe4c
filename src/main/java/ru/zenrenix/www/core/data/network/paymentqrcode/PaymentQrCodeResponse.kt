package ru.zenrenix.www.core.data.network.paymentqrcode

/**
 * Payment of an order by QR code: status 0 - no payment, 1 - in progress, 2 - accepted, with the
 * code to show (Base64 of an SVG or bitmap image).
 */
data class PaymentQrCodeResponse(
    val orderId: Int = 0,
    val status: Int = 0,
    val qrCodeString: String = ""
)
