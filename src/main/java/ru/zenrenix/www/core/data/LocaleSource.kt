/*
 * Supplies the locale the application currently runs in.
 */
package ru.zenrenix.www.core.data

import java.util.Locale

interface LocaleSource {

    fun getCurrentLocale(): Locale
}
