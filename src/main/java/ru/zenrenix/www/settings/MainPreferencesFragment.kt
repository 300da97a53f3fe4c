package ru.zenrenix.www.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.preference.Preference
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.domain.LogUtils

@AndroidEntryPoint(BasePreferenceFragment::class)
class MainPreferencesFragment : Hilt_MainPreferencesFragment() {

    @Inject
    lateinit var appPreference: AppPreference

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        renderAppUpdated()
    }

    override fun getPreferenceScreenRes(): Int = R.xml.preferences_main

    override fun getDefaultPreferenceRes(): Int? = R.array.preferences_main

    private fun renderAppUpdated() {
        findPreference<Preference>("appUpdater")?.apply {

            // The summary is built as the version label and appPreference.resAppVersion, joined by
            // one space.
            summary = getString(R.string.current_version) + " " + appPreference.resAppVersion
            onPreferenceClickListener = Preference.OnPreferenceClickListener {

                try {
                    // Locale.ENGLISH keeps the formatting independent of the device locale, and
                    // the package name is inserted as the id.
                    String.format(Locale.ENGLISH, "market://details?id=%s", context.packageName).let {
                        Uri.parse(it)
                    }.let {
                        Intent()
                            .apply {
                                action = Intent.ACTION_VIEW
                                data = it
                            }
                    }.let {
                        // startActivity throws when no app handles the market URI. The catch below
                        // logs this and the click still counts as handled.
                        context.startActivity(it)
                    }
                } catch (throwable: Throwable) {
                    LogUtils.error(throwable)
                }

                // Returning true marks the click as consumed whether or not the store opened.
                true
            }
        }
    }

}
