/*
 * Binds the repository in the fragment component without a scope, so each injection builds a new
 * one.
 */
package ru.zenrenix.www.menu.dashboard.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface DashboardRepositoryModule {

    @Binds
    fun bindDashboardRepository(repository: DashboardRepositoryImpl): DashboardRepository
}
