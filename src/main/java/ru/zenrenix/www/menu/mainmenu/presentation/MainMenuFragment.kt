package ru.zenrenix.www.menu.mainmenu.presentation

private const val CAR_ID_REQUEST_CODE = "CAR_ID_REQUEST_CODE"
private const val EXIT_APPLICATION_REQUEST_CODE = "EXIT_APPLICATION_REQUEST_CODE"
/**
 * Unlike the private keys, these are visible to the whole package so other classes can use them.
 */
const val OPEN_ORDER_FILTERS_REQUEST_CODE = "OPEN_ORDER_FILTERS_REQUEST_CODE"
const val OPEN_ORDER_DISTRIBS_REQUEST_CODE = "OPEN_ORDER_DISTRIBS_REQUEST_CODE"
/**
 * An integer code, unlike the string keys above.
 */
private const val REQUEST_BLUETOOTH_PERMISSION = 2
