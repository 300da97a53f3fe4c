/*
 * Stored by name through DBOrderPaymentSystemTypeConverter; renaming QR_CODE, for example, makes
 * old rows read UNKNOWN.
 */
package ru.zenrenix.www.core.data.database.converter.order

enum class DBOrderPaymentSystem {
    UNKNOWN,
    BANK_CARD,
    GOOGLE_PAY,
    APPLE_PAY,
    QR_CODE
}
