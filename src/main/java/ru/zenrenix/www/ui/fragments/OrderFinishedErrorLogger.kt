/*
 * Forwards each received Throwable, unchanged, to the error method of the given LogUtils.
 */
package ru.zenrenix.www.ui.fragments

import ru.zenrenix.www.core.domain.LogUtils

/**
 * Passes errors to LogUtils.
 */
internal class OrderFinishedErrorLogger(private val logUtils: LogUtils): (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        logUtils.error(throwable)
    }
}
