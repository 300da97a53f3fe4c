package ru.zenrenix.www.account.addbankcard.presentation

internal const val ADD_BANK_CARD_ARGUMENT_BANK_CARD_OPERATION_TYPE: String =
    "ADD_BANK_CARD_ARGUMENT_BANK_CARD_OPERATION_TYPE"
/**
 * Callers pass this key to choose the request code under which the success result is delivered.
 */
const val ADD_BANK_CARD_ARGUMENT_REQUEST_CODE: String = "ADD_BANK_CARD_ARGUMENT_REQUEST_CODE"
/**
 * The stored value lacks an underscore between CARD and RESULT; readers must use this constant,
 * not retype the string.
 */
const val ADD_BANK_CARD_RESULT_IS_SUCCESS: String = "ADD_BANK_CARDRESULT_IS_SUCCESS"
private const val ADD_BANK_CARD_WEB_REQUEST_CODE: String = "ADD_BANK_CARD_WEB_REQUEST_CODE"
private const val DIALOG_CONFIRMATION_BY_SUM_REQUEST_CODE: String =
    "DIALOG_CONFIRMATION_BY_SUM_REQUEST_CODE"
/**
 * Sixteen digits in four groups of four separated by spaces.
 */
private const val CARD_NUMBER_MASK = "[0000] [0000] [0000] [0000]"
private const val CARD_EXPIRY_DATE_MASK = "[00]{/}[00]"
private const val CARD_CVV_MASK = "[000]"
/**
 * A plus sign followed by nine required digits and up to six optional ones.
 */
private const val PHONE_MASK = "+[000000000][999999]"
