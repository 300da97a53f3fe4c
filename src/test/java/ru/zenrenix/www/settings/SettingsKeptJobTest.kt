package ru.zenrenix.www.settings

import android.content.Intent
import android.os.Looper
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.settings.preferenceactivity.presentation.PREFERENCE_ACTIVITY_ARGUMENT_SCREEN
import ru.zenrenix.www.settings.preferenceactivity.presentation.PreferenceActivity
import ru.zenrenix.www.settings.preferenceactivity.presentation.PreferenceActivitySerializableScreen

/**
 * Settings: a switch changed on the functions screen is kept and shows changed when the screen
 * is opened again.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsKeptJobTest {

    private fun openFunctions(): SwitchPreferenceCompat {
        val intent = Intent(RuntimeEnvironment.getApplication(), PreferenceActivity::class.java)
            .putExtra(PREFERENCE_ACTIVITY_ARGUMENT_SCREEN, PreferenceActivitySerializableScreen.FUNCTIONAL)
        val activity = Robolectric.buildActivity(PreferenceActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single()
        return fragment.findPreference("autoStartNavigator")!!
    }

    @Test
    fun changedSwitchIsKeptOnReopen() {
        val switch = openFunctions()
        assertFalse(switch.isChecked)
        switch.performClick()

        assertTrue(openFunctions().isChecked)
        assertTrue(Preferences.isUsedAutoStartNavigator())
    }
}
