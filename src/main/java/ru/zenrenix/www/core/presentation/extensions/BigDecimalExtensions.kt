/*
 * Formats a BigDecimal to a fixed number of fraction digits and passes decimal results through
 * trimZero and trimDot.
 */
package ru.zenrenix.www.core.presentation.extensions

import java.math.BigDecimal
import java.util.Locale
import ru.zenrenix.www.utils.Logger

fun BigDecimal.toFormatString(fracLength: Int): String {
    return try {
        // Locale.ENGLISH keeps '.' as the separator that the next check looks for, and width 8
        // only adds padding, which trim removes. For example, 1.5 with fracLength 3 gives "1.500"
        // before trimming. A negative fracLength makes the pattern invalid, so the catch returns
        // "0".
        val str = String.format(Locale.ENGLISH, "%8.${fracLength}f", this)
        when {
            str.trim().contains(".") -> str.trim().trimZero().trimDot()
            else -> str.trim()
        }
    } catch (e: Exception) {
        Logger.error(e)
        "0"
    }
}
