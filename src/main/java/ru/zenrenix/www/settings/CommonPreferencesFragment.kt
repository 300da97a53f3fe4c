/*
 * Builds a settings screen of connection, account and language entries on top of a base preference
 * fragment, using defaults and visibility flags from an injected AppPreference. When the screen is
 * created, the base setup runs first. Then each private render step looks up one entry by key,
 * fills an empty value from AppPreference, hides the entry unless its flags allow it, and sets its
 * input rules. Each lookup uses a safe call, so an entry that is not on the screen is skipped. The
 * language list also reads and changes the app-wide locale through AppCompatDelegate.
 */
package ru.zenrenix.www.settings

import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.zenrenix.www.core.data.preferences.AppPreference

/**
 * Fragment with common settings.
 */
@AndroidEntryPoint(BasePreferenceFragment::class)
class CommonPreferencesFragment : Hilt_CommonPreferencesFragment() {

    /**
     * Injected by Hilt. Every render step reads it, so it must be set before onCreatePreferences
     * runs.
     */
    @Inject
    lateinit var appPreference: AppPreference
    @Inject
    lateinit var application: Application

    override fun getPreferenceScreenRes() = R.xml.preferences_common

    override fun getDefaultPreferenceRes() = R.array.preferences_common

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The base setup runs before the render steps. Each render step only looks up entries by
        // key and adjusts them.
        super.onCreatePreferences(savedInstanceState, rootKey)
        renderAddress()
        renderPort()
        renderAddress2()
        renderPort2()
        renderMinuteForReconnect()
        renderLogin()
        renderPassword()
        renderCarId()
        renderLanguage()
    }

    private fun renderLogin() {
        findPreference<EditTextPreference>("login")?.run {
            isVisible = appPreference.isAvailableLogin
            // Saves the login through setSingleLogin. Returning true lets the preference store the
            // new text as well.
            setOnPreferenceChangeListener { _, newValue ->
                appPreference.setSingleLogin(newValue.toString())
                true
            }
        }
    }

    private fun renderAddress() {
        findPreference<EditTextPreference>("address")?.run {
            // Fills in the default only when the stored text is null or empty, so a value the user
            // saved is kept. A stored "" is replaced by resAddress.
            if (text.isNullOrEmpty()) {
                text = appPreference.resAddress
            }
            // Combining with the current isVisible means the flag can only hide the entry. It
            // never shows an entry that is already hidden.
            isVisible = isVisible && appPreference.resIsAvailableAddress

            setFilterSpace()
        }
    }

    private fun renderPort() {
        findPreference<EditTextPreference>("port")?.run {
            if (text.isNullOrEmpty()) {
                text = appPreference.resPort
            }
            isVisible = isVisible && appPreference.resIsAvailablePort

            setNumberInputType(DigitType.INT, true)
        }
    }

    private fun renderAddress2() {
        findPreference<EditTextPreference>("address_2")?.run {
            if (text.isNullOrEmpty()) {
                text = appPreference.resAddress2
            }
            // The second address needs two flags: address editing must be allowed and the double
            // settings must be enabled.
            isVisible = isVisible && appPreference.resIsAvailableAddress && appPreference.resIsAvailableDoubleSettings

            setFilterSpace()
        }
    }

    private fun renderPort2() {
        findPreference<EditTextPreference>("port_2")?.run {
            if (text.isNullOrEmpty()) {
                text = appPreference.resPort2
            }
            isVisible = isVisible && appPreference.resIsAvailablePort && appPreference.resIsAvailableDoubleSettings

            setNumberInputType(DigitType.INT, true)
        }
    }

    private fun renderMinuteForReconnect() {
        findPreference<EditTextPreference>("minute_for_reconnect")?.run {
            if (text.isNullOrEmpty()) {
                text = appPreference.resMinForReconnect
            }
            isVisible = isVisible && appPreference.resIsAvailableDoubleSettings

            // Builds the summary from the current text. Text of "0", or text that is not a number,
            // shows the no-reconnect string. Text of "15" passes 15 into the formatted summary.
            summaryProvider = Preference.SummaryProvider<EditTextPreference> {
                val minute = text?.toIntOrNull()
                if (minute == null || minute == 0) {
                    getString(R.string.pref_not_reconnect)
                } else {
                    getString(R.string.pref_minute_for_reconnect_summer, minute)
                }
            }

            setNumberInputType(DigitType.INT)
        }
    }

    private fun renderPassword() {
        findPreference<EditTextPreference>("password")?.run {
            isVisible = appPreference.isAvailablePassword

            // The summary reads isEmptyPassword rather than the text, because the text is always
            // cleared below.
            summaryProvider = Preference.SummaryProvider<EditTextPreference> {
                if (appPreference.isEmptyPassword) {
                    getString(R.string.s_password_is_empty)
                } else {
                    getString(R.string.s_password_is_entered)
                }
            }
            // Clears the field so a stored password never appears in the dialog.
            text = ""
            setPasswordInputType()
            // Returning false stops the preference from storing the typed value. The only place
            // the password is kept is AppPreference.setPassword.
            setOnPreferenceChangeListener { _, newValue ->
                appPreference.setPassword(newValue.toString())
                false
            }
        }
    }

    private fun renderCarId() {
        findPreference<EditTextPreference>("carid")?.run {
            // The car id entry is hidden whenever isUseAvailableCars is true, even if
            // isAvailableCarId is true.
            isVisible = appPreference.isAvailableCarId && !appPreference.isUseAvailableCars

            setNumberInputType(DigitType.INT)
        }
    }

    private fun renderLanguage() {
        findPreference<ListPreference>("lang")?.run {
            // The map is keyed by display name. A linked map keeps the order of the languages
            // array. Codes without a matching branch map to null and are dropped.
            val languages = linkedMapOf<String, String>()
            resources.getStringArray(R.array.languages).forEach { languageCode ->
                val language = when (languageCode) {
                    "ar" -> getString(R.string.entries_lang_ar) to languageCode
                    "az" -> getString(R.string.entries_lang_az) to languageCode
                    "bs" -> getString(R.string.entries_lang_bs) to languageCode
                    "cs" -> getString(R.string.entries_lang_cs) to languageCode
                    "de" -> getString(R.string.entries_lang_de) to languageCode
                    "en" -> getString(R.string.entries_lang_en) to languageCode
                    "es" -> getString(R.string.entries_lang_es) to languageCode
                    "et" -> getString(R.string.entries_lang_et) to languageCode
                    "fr" -> getString(R.string.entries_lang_fr) to languageCode
                    "hr" -> getString(R.string.entries_lang_hr) to languageCode
                    "hy" -> getString(R.string.entries_lang_hy) to languageCode
                    "ka" -> getString(R.string.entries_lang_ka) to languageCode
                    "kk" -> getString(R.string.entries_lang_kk) to languageCode
                    "ky" -> getString(R.string.entries_lang_ky) to languageCode
                    "lt" -> getString(R.string.entries_lang_lt) to languageCode
                    "lv" -> getString(R.string.entries_lang_lv) to languageCode
                    "pl" -> getString(R.string.entries_lang_pl) to languageCode
                    "ro" -> getString(R.string.entries_lang_ro) to languageCode
                    "ru" -> getString(R.string.entries_lang_ru) to languageCode
                    "sr" -> getString(R.string.entries_lang_sr) to languageCode
                    "tg" -> getString(R.string.entries_lang_tg) to languageCode
                    "th" -> getString(R.string.entries_lang_th) to languageCode
                    "tr" -> getString(R.string.entries_lang_tr) to languageCode
                    "uk" -> getString(R.string.entries_lang_uk) to languageCode
                    "uz" -> getString(R.string.entries_lang_uz) to languageCode
                    "kok" -> getString(R.string.entries_lang_kok) to languageCode
                    "default" -> getString(R.string.entries_lang_default) to languageCode
                    else -> null
                }
                language?.let { languages[it.first] = it.second }
            }

            // Entries and values come from the same map, so the label at each index matches the
            // code at that index.
            entries = languages.map { it.key }.toTypedArray()
            entryValues = languages.map { it.value }.toTypedArray()

            // When no app locale is set, the tag list is empty and "default" is used. A locale set
            // to "de" gives "de".
            val systemLanguage = AppCompatDelegate.getApplicationLocales().toLanguageTags().ifEmpty { "default" }
            if (value != systemLanguage) {
                // The value is only synced when the current tag is one of the offered codes. For
                // example, "en-US" matches nothing, so the stored value stays unchanged.
                val newValue = entryValues.firstOrNull { it == systemLanguage }
                if (newValue != null) {
                    value = newValue.toString()
                }
            }

            setOnPreferenceChangeListener { _, newValue ->
                val localeCompat = if (newValue.toString() == "default") {
                    // An empty locale list makes the app follow the system language instead of a
                    // fixed one.
                    LocaleListCompat.getEmptyLocaleList()
                } else {
                    LocaleListCompat.forLanguageTags(newValue.toString())
                }
                AppCompatDelegate.setApplicationLocales(localeCompat)
                // Returning true lets the list preference store the selected code.
                true
            }
        }
    }

}
