/*
 * Hilt module in the activity component that declares no bindings.
 */
package ru.zenrenix.www.onboard.onboarding.presentation

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
interface OnBoardingPresentationModule
