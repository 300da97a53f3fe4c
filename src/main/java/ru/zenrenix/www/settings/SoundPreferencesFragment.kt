/*
 * Builds the sound settings screen, where each event sound is a SoundPreference and two delays are
 * entered as whole numbers. onCreatePreferences inflates the screen through the base class. It
 * then gives every sound key a summary that turns the off and default markers from AppPreference
 * into labels, and gives each delay a summary built from its text. Dividers are suppressed, and
 * SoundPreference items open their own dialog fragment instead of the library's default one.
 */
package ru.zenrenix.www.settings

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.settings.soundpreference.SoundPreference
import ru.zenrenix.www.settings.soundpreference.SoundPreferenceDialogFragment

private const val MESSAGE_SOUND = "messageSound"
private const val ORDER_SOUND = "orderSound"
private const val FREE_ORDER_SOUND = "freeOrderSound"
private const val REFUSE_SOUND = "refuseSound"
private const val INT_MESSAGE_SOUND = "intMessageSound"
private const val SOUND_ALERT = "soundAlert"
private const val DISCONNECT_SOUND = "disconnectSound"
private const val DISCONNECT_SOUND_DELAY = "disconnectSoundDelay"
private const val LOSE_LOCATION_SOUND = "loseLocationSound"
private const val LOSE_LOCATION_SOUND_DELAY = "loseLocationSoundDelay"
private const val NEW_LOCATION_SOUND = "newLocationSound"

@AndroidEntryPoint(BasePreferenceFragment::class)
class SoundPreferencesFragment : Hilt_SoundPreferencesFragment() {

    @Inject
    lateinit var appPreference: AppPreference

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        renderPreference(MESSAGE_SOUND)
        renderPreference(ORDER_SOUND)
        renderPreference(FREE_ORDER_SOUND)
        renderPreference(REFUSE_SOUND)
        renderPreference(INT_MESSAGE_SOUND)
        renderPreference(SOUND_ALERT)
        renderPreference(DISCONNECT_SOUND)
        renderDisconnectSoundDelay()
        renderPreference(LOSE_LOCATION_SOUND)
        renderPreference(NEW_LOCATION_SOUND)
        renderLoseLocationSoundDelay()
    }

    // Убираем разделительные полосы между списком звуков
    override fun setDivider(divider: Drawable?) {
        super.setDivider(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * The requested height is ignored so no gap is left between items, matching the transparent
     * divider above.
     */
    override fun setDividerHeight(height: Int) {
        super.setDividerHeight(0)
    }

    override fun getPreferenceScreenRes() = R.xml.preferences_sound

    override fun onDisplayPreferenceDialog(preference: Preference) {
        if (preference is SoundPreference) {
            // The dialog is created from the preference's key and attached to this fragment as its
            // target; any other preference type falls back to the library's dialog.
            val fragment = SoundPreferenceDialogFragment.newInstance(preference.key)
            fragment.setTargetFragment(this, 0)
            fragment.show(parentFragmentManager, null)
        } else {
            super.onDisplayPreferenceDialog(preference)
        }
    }

    private fun renderPreference(preferenceKey: String) {
        findPreference<SoundPreference>(preferenceKey)?.run {
            if (preferenceKey == SOUND_ALERT) {
                // Прячем у RadioGroup кнопку отключения звука
                setOnBindRadioGroupListener { radioGroup ->
                    radioGroup.findViewById<RadioButton?>(R.id.preference_sound_off)?.run {
                        visibility = View.GONE
                    }
                }
            }

            // A value equal to the off marker shows the off label, one equal to the default marker
            // shows the default label, and any other value is shown as it is.
            summaryProvider = Preference.SummaryProvider<SoundPreference> {
                when (value) {
                    appPreference.soundPreferenceOff -> getString(R.string.pref_off)
                    appPreference.soundPreferenceDefault -> getString(R.string.pref_sound_defaut)
                    else -> value
                }
            }
        }
    }

    private fun renderDisconnectSoundDelay() {
        findPreference<EditTextPreference>(DISCONNECT_SOUND_DELAY)?.run {
            setNumberInputType(DigitType.INT)

            summaryProvider = Preference.SummaryProvider<EditTextPreference> {
                // Empty or non-integer text parses to null and, like -1, shows
                // pref_sound_disconnect_summer_not; 0 shows pref_sound_disconnect_summer_all; any
                // other number, for example "30", gives pref_sound_disconnect_summer, then 30,
                // then s_sec, joined by spaces.
                when (val interval = text?.toIntOrNull()) {
                    null, -1 -> getString(R.string.pref_sound_disconnect_summer_not)
                    0 -> getString(R.string.pref_sound_disconnect_summer_all)
                    else -> "${getString(R.string.pref_sound_disconnect_summer)} ${interval} ${getString(R.string.s_sec)}"
                }
            }
        }
    }

    private fun renderLoseLocationSoundDelay() {
        findPreference<EditTextPreference>(LOSE_LOCATION_SOUND_DELAY)?.run {
            setNumberInputType(DigitType.INT)

            // Same mapping and strings as the disconnect delay, so both delay summaries read the
            // same way.
            summaryProvider = Preference.SummaryProvider<EditTextPreference> {
                when (val interval = text?.toIntOrNull()) {
                    null, -1 -> getString(R.string.pref_sound_disconnect_summer_not)
                    0 -> getString(R.string.pref_sound_disconnect_summer_all)
                    else -> "${getString(R.string.pref_sound_disconnect_summer)} ${interval} ${getString(R.string.s_sec)}"
                }
            }
        }
    }
}
