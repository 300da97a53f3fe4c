/*
 * Binds OnBoardingModel as the OnBoardingInteractor in the activity component, for
 * OnBoardingPresenter.
 */
package ru.zenrenix.www.onboard.onboarding.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
interface OnBoardingDomainModule {

    @Binds
    fun bindOnBoardingInteractor(model: OnBoardingModel): OnBoardingInteractor
}
