@file:JvmName("UtilsKt")

package ru.zenrenix.www.order.core.presentation.orderinfo

import java.util.Locale

import ru.zenrenix.www.core.domain.LogUtils

// Formats the amount with two decimals; falls back to "0.00" if formatting fails.
fun floatToStr(amount: Float): String {
    // "%8.2f" pads to at least eight characters, and trim removes the padding: 3.5f gives "
    // 3.50", then "3.50". Locale.ENGLISH keeps '.' as the decimal separator whatever the device
    // locale.
    return try {
        String.format(Locale.ENGLISH, "%8.2f", amount).trim()
    } catch (e: Exception) {
        LogUtils.error(e)
        "0.00"
    }
}
