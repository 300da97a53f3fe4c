/*
 * Builds the OBD settings screen: a switch for using OBD and a list of OBD protocols. After the
 * base class inflates the screen, the switch is wired to save its value to AppPreference and
 * enable or disable the list. The list is then filled from ObdProtocols and starts enabled only if
 * the switch is checked.
 */
package ru.zenrenix.www.settings

import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.github.pires.obd.enums.ObdProtocols
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.zenrenix.www.core.data.preferences.AppPreference

@AndroidEntryPoint(BasePreferenceFragment::class)
class ObdPreferencesFragment : Hilt_ObdPreferencesFragment() {

    @Inject
    lateinit var appPreference: AppPreference

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        renderUseObd()
        renderObdProtocol()
    }

    override fun getPreferenceScreenRes() = R.xml.preferences_obd

    private fun renderUseObd() {
        val preference = findPreference<SwitchPreferenceCompat>("use_obd")
        preference?.run {
            // The switch is locked whenever on-board OBD is used for the taximeter, so the user
            // cannot change it then.
            isEnabled = !appPreference.isUseODBOnBoardForTaximeter()
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                val isUseObd = newValue as Boolean
                appPreference.setUseOBD(isUseObd)
                findPreference<ListPreference>("obd_protocol")?.isEnabled = isUseObd

                true
            }
        }
    }

    private fun renderObdProtocol() {
        findPreference<ListPreference>("obd_protocol")?.run {
            val useObd = findPreference<SwitchPreferenceCompat>("use_obd")
            isEnabled = useObd?.isChecked ?: false

            entries = ObdProtocols.values().map { it.name }.toTypedArray()
            // Entries and stored values are both the enum constant names, so a saved value matches
            // an ObdProtocols name exactly.
            entryValues = entries.copyOf()
        }
    }
}
