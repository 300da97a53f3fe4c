/*
 * Translates the bill's QR payment status into the domain PaymentQrLoadingStatus, one value for
 * each of the four matching states.
 */
package ru.zenrenix.www.paymentqr.data

import ru.zenrenix.www.core.presentation.bill.BillPaymentWithQrStatus
import ru.zenrenix.www.paymentqr.domain.PaymentQrLoadingStatus

internal fun BillPaymentWithQrStatus.toPaymentQrLoadingStatus() = when(this) {
    BillPaymentWithQrStatus.NotFound -> PaymentQrLoadingStatus.NotFound
    BillPaymentWithQrStatus.InProgress -> PaymentQrLoadingStatus.InProgress
    BillPaymentWithQrStatus.Accept -> PaymentQrLoadingStatus.Accept
    BillPaymentWithQrStatus.SuccessPayment -> PaymentQrLoadingStatus.SuccessPayment

    else -> PaymentQrLoadingStatus.None
}
