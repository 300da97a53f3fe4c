package ru.zenrenix.www.account.replenish.presentation

/**
 * Public key under which the caller puts an AccountParcelable; the presentation module reads it
 * back.
 */
const val REPLENISH_ARGUMENT_ACCOUNT = "REPLENISH_ARGUMENT_ACCOUNT"
/**
 * Request keys identify which dialog or screen returned a result, so each must stay distinct.
 */
private const val REPLENISH_DIALOG_CONFIRMATION_REQUEST_CODE = "REPLENISH_DIALOG_CONFIRMATION_REQUEST_CODE"
private const val REPLENISH_ADD_BANK_CARD_REQUEST_CODE = "REPLENISH_ADD_BANK_CARD_REQUEST_CODE"
private const val REPLENISH_REMOVE_BANK_CARD_REQUEST_CODE = "REPLENISH_REMOVE_BANK_CARD_REQUEST_CODE"
private const val REPLENISH_WEB_CONFIRMATION_REQUEST_CODE = "REPLENISH_WEB_CONFIRMATION_REQUEST_CODE"
