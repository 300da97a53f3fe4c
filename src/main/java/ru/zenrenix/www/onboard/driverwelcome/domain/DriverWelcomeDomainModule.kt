/*
 * Binds DriverWelcomeModel as DriverWelcomeInteractor in the Hilt fragment component, for the
 * welcome page's presenter.
 */
package ru.zenrenix.www.onboard.driverwelcome.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface DriverWelcomeDomainModule {

    @Binds
    fun bindDriverWelcomeInteractor(model: DriverWelcomeModel): DriverWelcomeInteractor
}
