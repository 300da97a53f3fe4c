/*
 * Brings stored preferences up to the running app version, treating a logged-in install with no
 * recorded version as 3.10.0 and then recording the current version.
 */
package ru.zenrenix.www.core.data.preferences.migration

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import ru.zenrenix.www.R
import ru.zenrenix.www.core.data.preferences.AppPreference

class PreferencesMigrator @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appPreference: AppPreference,
    private val migration_3_11: Migration_3_11
) {

    fun updatePreferences() {
        // Turning the default into 3.10.0 makes the 3.11 check below run the migration for such
        // users.
        if (appPreference.login.isNotEmpty() && appPreference.version == appPreference.defaultVersion) {
            appPreference.version = "3.10.0"
        }

        val currentVersion = Version(context.getString(R.string.app_version))
        val savedVersion = Version(appPreference.version)

        // Fresh installs still holding the default are skipped; saved 3.10.0 migrates, while
        // 3.11.0 or later does not.
        if (savedVersion != Version(appPreference.defaultVersion) && savedVersion < Version("3.11.0")) {
            migration_3_11.migrate()
        }

        // Written last, so the next call skips migrations already applied.
        appPreference.version = currentVersion.get()
    }
}
