package ru.zenrenix.www.core.data.preferences.migration

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import javax.inject.Inject
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.core.data.preferences.AppPreference

/**
 * 3.11 keeps the interface language in the application locales of AppCompatDelegate instead of
 * the "lang" preference: the language chosen before is carried over, and the first-run default
 * is not applied over it.
 */
class Migration_3_11 @Inject constructor(
    private val appPreference: AppPreference
) {

    fun migrate() {
        val lang = appPreference.lang
        if (lang.isNotEmpty() && lang != "default") {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(lang))
        }
        Preferences.isDefaultLocaleSet = true
    }
}
