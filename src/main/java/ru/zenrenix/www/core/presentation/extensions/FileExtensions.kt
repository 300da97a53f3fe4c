/*
 * Deletes a file only if it exists and returns true only when the deletion succeeded. Errors are
 * logged and give false.
 */
package ru.zenrenix.www.core.presentation.extensions

import java.io.File
import ru.zenrenix.www.core.domain.LogUtils

fun File.deleteIfExist(): Boolean {
    return try {
        if (exists()) {
            delete()
        } else {
            false
        }
    } catch (e: Throwable) {
        LogUtils.error(e)
        false
    }
}
