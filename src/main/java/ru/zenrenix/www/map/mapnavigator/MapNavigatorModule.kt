package ru.zenrenix.www.map.mapnavigator

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import ru.zenrenix.www.core.presentation.map.MapNavigatorDelegate

@Module
@InstallIn(ActivityComponent::class)
interface MapNavigatorModule {

    @Binds
    fun bindMapNavigatorDelegate(mapNavigatorDelegateImpl: MapNavigatorDelegateImpl): MapNavigatorDelegate
}
