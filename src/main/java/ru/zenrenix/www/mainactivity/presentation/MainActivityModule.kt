/*
 * Hilt module for the activity scope that supplies MainActivityRouterImpl wherever a
 * MainActivityRouter is injected.
 */
package ru.zenrenix.www.mainactivity.presentation

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter

@Module
@InstallIn(ActivityComponent::class)
interface MainActivityModule {

    @Binds
    fun bindMainActivityRouter(routerImpl: MainActivityRouterImpl): MainActivityRouter
}
