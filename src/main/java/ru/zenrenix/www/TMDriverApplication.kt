package ru.zenrenix.www

import android.app.Application
import androidx.work.Configuration
import com.google.firebase.FirebaseApp
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.data.preferences.migration.PreferencesMigrator
import ru.zenrenix.www.utils.MyActivityLifecycleCallbacks

@HiltAndroidApp(Application::class)
class TMDriverApplication : Hilt_TMDriverApplication(), Configuration.Provider {

    companion object {
        private lateinit var instance: TMDriverApplication

        @JvmStatic
        fun getInstance(): TMDriverApplication = instance
    }

    @Inject
    lateinit var appPreference: AppPreference

    @Inject
    lateinit var activityLifecycleCallbacks: MyActivityLifecycleCallbacks

    @Inject
    lateinit var preferencesMigrator: PreferencesMigrator

    override fun onCreate() {
        instance = this
        super.onCreate()
        // Core counts the started screens first: a floating window asked for as the last screen stops sees the app in the background
        Core.watchActivities()
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        preferencesMigrator.updatePreferences()
        // the libraries' manifests are not merged, so no provider of theirs starts Firebase
        FirebaseApp.initializeApp(this)
    }

    /**
     * WorkManager starts on demand with this configuration (no provider of its own starts it). The
     * app runs in one process, named as its package: WorkManager runs the work there at once.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setDefaultProcessName(packageName).build()
}
