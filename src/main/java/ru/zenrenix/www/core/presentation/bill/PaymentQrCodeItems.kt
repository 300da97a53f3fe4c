/*
 * Pairs a QR payment status with its QR code string.
 */
package ru.zenrenix.www.core.presentation.bill

data class PaymentQrCodeItems(
    val payStatus: BillPaymentWithQrStatus,
    val qrCode: String
)
