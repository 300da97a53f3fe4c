package ru.zenrenix.www.settings

import android.os.Bundle
import androidx.annotation.ArrayRes
import androidx.annotation.XmlRes
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager

/**
 * A settings screen from its preference XML. The screen's defaults are written once to the
 * settings file, and the preferences named in the default array show their value as summary.
 */
abstract class BasePreferenceFragment : PreferenceFragmentCompat() {

    @XmlRes
    abstract fun getPreferenceScreenRes(): Int

    @ArrayRes
    open fun getDefaultPreferenceRes(): Int? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        PreferenceManager.setDefaultValues(requireContext(), getPreferenceScreenRes(), false)
        setPreferencesFromResource(getPreferenceScreenRes(), rootKey)
        getDefaultPreferenceRes()?.let { arrayRes ->
            resources.getStringArray(arrayRes).forEach { key ->
                when (val preference = findPreference<androidx.preference.Preference>(key)) {
                    is EditTextPreference -> if (preference.summaryProvider == null) {
                        preference.summaryProvider = EditTextPreference.SimpleSummaryProvider.getInstance()
                    }
                    is ListPreference -> if (preference.summaryProvider == null) {
                        preference.summaryProvider = ListPreference.SimpleSummaryProvider.getInstance()
                    }
                }
            }
        }
    }
}
