/*
 * Opens the real PreferenceActivity on a chosen screen through its intent extra and finds the
 * resumed preference fragment with shown. Preferences are changed the way a user's choice would
 * change them: callChangeListener runs first, and the value is stored only if it returns true. The
 * tests then read the values back through Preferences and AppPreferenceImpl, and through a newly
 * built activity.
 */
package ru.zenrenix.www.settings

import android.content.Intent
import android.os.Looper
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.R
import ru.zenrenix.www.core.presentation.view.mapview.MapType
import ru.zenrenix.www.core.data.preferences.AppPreferenceImpl
import ru.zenrenix.www.settings.preferenceactivity.presentation.PREFERENCE_ACTIVITY_ARGUMENT_SCREEN
import ru.zenrenix.www.settings.preferenceactivity.presentation.PreferenceActivity
import ru.zenrenix.www.settings.preferenceactivity.presentation.PreferenceActivitySerializableScreen
import ru.zenrenix.www.splash.presentation.SplashActivity

/**
 * Settings -> Functions: the printer and the GPS reset delay changed there are what the app reads,
 * and the reopened screen shows them.
 */
@RunWith(RobolectricTestRunner::class)
class SettingKeptJobTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun changedFunctionSettingsAreKept() {
        val settings = Robolectric.buildActivity(PreferenceActivity::class.java, intent(PreferenceActivitySerializableScreen.MAIN)).setup()
        // Clicking the Functions entry navigates to that screen. The idle lets the fragment change
        // run.
        shown(settings.get()).findPreference<Preference>("functional")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val functions = shown(settings.get()) as FunctionalPreferencesFragment
        // The value is set only if the change listener accepts it, the same order a real choice
        // follows.
        functions.findPreference<ListPreference>("printerNameForType")!!.run { if (callChangeListener("6")) value = "6" }
        functions.findPreference<EditTextPreference>("delayResetGps")!!.run { if (callChangeListener("30")) text = "30" }
        // The first activity is destroyed before the checks, so the reopened screen shows what was
        // kept, not live state.
        settings.pause().stop().destroy()

        // The printer value is read back as the Int 6.
        assertEquals(6, Preferences.getPrinterValue())
        assertEquals(30, AppPreferenceImpl(app).delayResetAGPS)
        val again = Robolectric.buildActivity(PreferenceActivity::class.java, intent(PreferenceActivitySerializableScreen.FUNCTIONAL)).setup()
        assertEquals("6", shown(again.get()).findPreference<ListPreference>("printerNameForType")!!.value)
    }

    @Test
    fun mapTypeIsChosenForTheBuiltInNavigator() {
        val functions = shown(Robolectric.buildActivity(PreferenceActivity::class.java, intent(PreferenceActivitySerializableScreen.FUNCTIONAL)).setup().get())

        assertEquals(app.getString(R.string.pref_route_app_tm_navigate), functions.findPreference<ListPreference>("routeApp")!!.summary.toString())
        functions.findPreference<ListPreference>("mapType")!!.run {
            assertTrue(isEnabled)
            // The map type is changed only after checking the preference is enabled, and only if
            // its listener accepts.
            if (callChangeListener(MapType.GOOGLE.value)) value = MapType.GOOGLE.value
        }
        assertEquals(MapType.GOOGLE, Preferences.getMapType())
    }

    @Test
    fun theFirstRunFollowsTheSystemLanguage() {
        // The splash runs first, as on a first launch, before the common screen opens.
        Robolectric.buildActivity(SplashActivity::class.java).create()
        val common = shown(Robolectric.buildActivity(PreferenceActivity::class.java, intent(PreferenceActivitySerializableScreen.COMMON)).setup().get())

        assertEquals(app.getString(R.string.entries_lang_default), common.findPreference<ListPreference>("lang")!!.summary.toString())
    }

    private fun intent(screen: PreferenceActivitySerializableScreen) =
        Intent(app, PreferenceActivity::class.java).putExtra(PREFERENCE_ACTIVITY_ARGUMENT_SCREEN, screen)

    /**
     * Picks the last resumed PreferenceFragmentCompat, so after navigation the screen in front is
     * taken. last throws if none is resumed.
     */
    private fun shown(activity: PreferenceActivity): PreferenceFragmentCompat =
        activity.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().last { it.isResumed }
}
