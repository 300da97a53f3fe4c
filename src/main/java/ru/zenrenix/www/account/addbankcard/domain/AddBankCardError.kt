/*
 * Lists the add-bank-card form fields, one constant per field an error can name.
 */
package ru.zenrenix.www.account.addbankcard.domain

enum class AddBankCardError {
    PHONE,
    EMAIL,
    CARD_NUMBER,
    CARD_OWNER,
    CARD_EXPIRY_DATE,
    CARD_CVV
}
