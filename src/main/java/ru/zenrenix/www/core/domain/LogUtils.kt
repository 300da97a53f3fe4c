/*
 * Passes debug messages and throwables straight through to Logger.
 */
package ru.zenrenix.www.core.domain

import ru.zenrenix.www.utils.Logger

object LogUtils {

    fun debug(message: String) {
        Logger.debug(message)
    }

    fun error(throwable: Throwable) {
        Logger.error(throwable)
    }
}
