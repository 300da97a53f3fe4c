package ru.zenrenix.www.menu.core

import java.util.Locale

/**
 * A money sum with two decimals and a dot separator, e.g. 1234.5f gives "1234.50".
 */
fun sumToStr(sum: Float): String = String.format(Locale.ENGLISH, "%.2f", sum)
