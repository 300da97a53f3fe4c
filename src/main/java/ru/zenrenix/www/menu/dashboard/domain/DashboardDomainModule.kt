/*
 * Binds DashboardModel as the interactor, unscoped in the fragment component, so each injection
 * gets a new model.
 */
package ru.zenrenix.www.menu.dashboard.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface DashboardDomainModule {

    @Binds
    fun bindDashboardInteractor(model: DashboardModel): DashboardInteractor
}
