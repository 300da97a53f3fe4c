/*
 * Declares seven card brand values, with OTHER listed last.
 */
package ru.zenrenix.www.account.core.domain

enum class BankCardBrand {
    VISA, MASTER_CARD, AMERICAN_EXPRESS, DISCOVER, DINERS_CLUB, MAESTRO, OTHER
}
