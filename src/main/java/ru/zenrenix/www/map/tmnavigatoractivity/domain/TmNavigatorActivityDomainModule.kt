/*
 * Hilt module, installed in the activity component, that supplies TmNavigatorActivityModel
 * wherever TmNavigatorActivityInteractor is injected.
 */
package ru.zenrenix.www.map.tmnavigatoractivity.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
interface TmNavigatorActivityDomainModule {

    @Binds
    fun bindTmNavigatorActivityInteractor(model: TmNavigatorActivityModel): TmNavigatorActivityInteractor
}
