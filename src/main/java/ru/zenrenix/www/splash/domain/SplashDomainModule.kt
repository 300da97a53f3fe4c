/*
 * Has Hilt supply SplashModel wherever SplashInteractor is injected in activity components.
 */
package ru.zenrenix.www.splash.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
interface SplashDomainModule {

    @Binds
    fun bindSplashInteractor(model: SplashModel): SplashInteractor
}
