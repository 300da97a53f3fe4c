/*
 * Lets Hilt supply PreferenceActivityModel wherever the activity's code asks for a
 * PreferenceActivityInteractor.
 */
package ru.zenrenix.www.settings.preferenceactivity.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
interface PreferenceActivityModule {

    @Binds
    fun bindPreferenceActivityInteractor(model: PreferenceActivityModel): PreferenceActivityInteractor
}
