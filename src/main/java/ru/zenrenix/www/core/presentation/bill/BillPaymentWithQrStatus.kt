/*
 * QR payment progress states keyed by integer; only SuccessPayment counts as success.
 */
package ru.zenrenix.www.core.presentation.bill

enum class BillPaymentWithQrStatus(val status: Int) {
    None(-1),
    NotFound(0),
    InProgress(1),
    Accept(2),
    SuccessPayment(3);

    fun isSuccess(): Boolean = this == SuccessPayment
}
