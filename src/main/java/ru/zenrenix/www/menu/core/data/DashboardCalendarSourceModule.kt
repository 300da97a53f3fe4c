/*
 * Gives the calendar source activity-retained scope, so the dashboard and its fragments share one
 * instance across configuration changes.
 */
package ru.zenrenix.www.menu.core.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.scopes.ActivityRetainedScoped

@Module
@InstallIn(ActivityRetainedComponent::class)
interface DashboardCalendarSourceModule {

    @Binds
    @ActivityRetainedScoped
    fun bindDashboardCalendarSource(source: DashboardCalendarSourceImpl): DashboardCalendarSource
}
