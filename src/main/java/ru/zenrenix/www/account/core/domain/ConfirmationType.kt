/*
 * Declares three confirmation kinds, used as the type field by CreateBankCardResult and
 * PayGateSettings.
 */
package ru.zenrenix.www.account.core.domain

enum class ConfirmationType {
    WEB_FORM, AMOUNT, APP
}
