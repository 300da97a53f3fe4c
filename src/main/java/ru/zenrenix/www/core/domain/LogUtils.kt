package ru.zenrenix.www.core.domain

import ru.zenrenix.www.utils.Logger

object LogUtils {

    @JvmStatic
    fun debug(message: String) {
        Logger.debug(message)
    }

    @JvmStatic
    fun error(throwable: Throwable) {
        Logger.error(throwable)
    }
}
