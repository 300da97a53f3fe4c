package ru.zenrenix.www.core.data.network.drivercontrol

/**
 * The server's answer to UNI_EXTRA_DELETE_ACCOUNT, by ordinal.
 */
enum class DeleteAccountResultEnum {
    SUCCESS,
    ERROR
}
