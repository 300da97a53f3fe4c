/*
 * Builds the notification settings screen and gives the free-order message period a summary that
 * spells out its meaning. The stored text is read as an integer: a missing or unreadable value or
 * -1 means no notification, 0 means show everything, and any other number is shown as a period in
 * seconds.
 */
package ru.zenrenix.www.settings

import android.os.Bundle
import androidx.preference.EditTextPreference
import androidx.preference.Preference

class NotificationPreferencesFragment : BasePreferenceFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        renderFreeOrderShowMessagePeriod()
    }

    override fun getPreferenceScreenRes(): Int = R.xml.preferences_notification

    override fun getDefaultPreferenceRes(): Int? = R.array.preferences_notification

    private fun renderFreeOrderShowMessagePeriod() {
        findPreference<EditTextPreference>("freeOrderShowMessagePeriod")?.apply {
            summaryProvider = Preference.SummaryProvider<EditTextPreference> {
                // Text that is not an integer gives null and is treated like -1.
                val value = text?.toIntOrNull()

                when {
                    value == null || value == -1 -> getString(R.string.pref_not_notify)
                    // A value of 0 shows the show-all text and not a duration.
                    value == 0 -> "${getString(R.string.pref_show)} ${getString(R.string.pref_show_all)}"
                    else -> "${getString(R.string.pref_show)} $value ${getString(R.string.s_sec)}"
                }
            }

            setNumberInputType(DigitType.SIGNED)
        }
    }

}
