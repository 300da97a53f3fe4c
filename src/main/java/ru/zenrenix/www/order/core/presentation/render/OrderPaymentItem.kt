/*
 * Describes an order's payment section: each method has one flag for being offered and one for
 * being selectable, plus the sum and currency.
 */
package ru.zenrenix.www.order.core.presentation.render

/**
 * With all defaults the section is hidden, every method is off and the sum is zero.
 */
data class OrderPaymentItem(

    val isVisible: Boolean = false,
    val isAccountPay: Boolean = false,
    val isAccountPayEnabled: Boolean = false,
    val isBonusPay: Boolean = false,
    val isBonusPayEnabled: Boolean = false,
    val isBankCardPay: Boolean = false,
    val isBankCardPayEnabled: Boolean = false,
    val isCashPay: Boolean = false,
    val isCashPayEnabled: Boolean = false,
    val isQrCodePay: Boolean = false,
    val isQrCodePayEnabled: Boolean = false,
    val sum: Float = 0f,
    val currency: String = ""
)
