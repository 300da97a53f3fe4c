/*
 * Binds MapNavigatorDelegateImpl as the MapNavigatorDelegate for activities; ActivityScoped makes
 * every injection within one activity share the same instance.
 */
package ru.zenrenix.www.map.mapnavigator

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.scopes.ActivityScoped
import ru.zenrenix.www.core.presentation.map.MapNavigatorDelegate

@Module
@InstallIn(ActivityComponent::class)
interface MapNavigatorModule {

    @Binds
    @ActivityScoped
    fun bindMapNavigatorDelegate(mapNavigatorDelegateImpl: MapNavigatorDelegateImpl): MapNavigatorDelegate
}
