/*
 * Has Hilt supply SplashRepositoryImpl wherever SplashRepository is injected in activity
 * components.
 */
package ru.zenrenix.www.splash.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
interface SplashDataModule {

    @Binds
    fun bindSplashRepository(repositoryImpl: SplashRepositoryImpl): SplashRepository
}
