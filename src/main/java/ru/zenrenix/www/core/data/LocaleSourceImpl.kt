package ru.zenrenix.www.core.data

import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale
import javax.inject.Inject

/**
 * The language the application runs in: the one set through AppCompatDelegate, or the system's
 * when none is set.
 */
class LocaleSourceImpl @Inject constructor() : LocaleSource {

    override fun getCurrentLocale(): Locale =
        AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()
}
