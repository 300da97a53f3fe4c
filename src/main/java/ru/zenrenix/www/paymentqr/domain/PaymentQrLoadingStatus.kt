package ru.zenrenix.www.paymentqr.domain

/**
 * Where the client's QR payment stands, as the bill reports it.
 */
enum class PaymentQrLoadingStatus {
    None,
    NotFound,
    InProgress,
    Accept,
    SuccessPayment
}
