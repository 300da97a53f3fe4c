package ru.zenrenix.www

import android.app.Application
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.data.preferences.migration.PreferencesMigrator
import ru.zenrenix.www.utils.MyActivityLifecycleCallbacks

@HiltAndroidApp(Application::class)
class TMDriverApplication : Hilt_TMDriverApplication() {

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
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        preferencesMigrator.updatePreferences()
    }
}
