/*
 * Binds OnBoardingRepositoryImpl in the activity component, where OnBoardingModel is bound as
 * well.
 */
package ru.zenrenix.www.onboard.onboarding.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
interface OnBoardingRepositoryModule {

    @Binds
    fun bindOnBoardingRepository(repository: OnBoardingRepositoryImpl): OnBoardingRepository
}
