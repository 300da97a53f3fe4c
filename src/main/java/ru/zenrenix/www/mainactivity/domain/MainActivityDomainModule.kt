/*
 * Hilt module for the activity scope that supplies MainActivityModel wherever a
 * MainActivityInteractor is injected.
 */
package ru.zenrenix.www.mainactivity.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
interface MainActivityDomainModule {

    @Binds
    fun bindMainActivityInteractor(model: MainActivityModel): MainActivityInteractor
}
