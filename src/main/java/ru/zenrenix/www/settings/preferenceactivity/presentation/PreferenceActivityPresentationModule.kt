/*
 * Supplies the settings activity's start screen from its intent, mapped to the domain screen. A
 * missing intent, a missing extra or an extra of another type all give MAIN.
 */
package ru.zenrenix.www.settings.preferenceactivity.presentation

import android.app.Activity
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import ru.zenrenix.www.settings.preferenceactivity.domain.PreferenceActivityScreen

@Module
@InstallIn(ActivityComponent::class)
object PreferenceActivityPresentationModule {

    /**
     * The screen named in the intent; the main settings when none is given.
     */
    @Provides
    fun provideStartScreen(activity: Activity): PreferenceActivityScreen {
        val screen = activity.intent?.getSerializableExtra(PREFERENCE_ACTIVITY_ARGUMENT_SCREEN)
            as? PreferenceActivitySerializableScreen ?: PreferenceActivitySerializableScreen.MAIN
        return screen.toPreferenceActivityScreen()
    }
}
