/*
 * Binds RoadEventModel as the road event interactor within the fragment component.
 */
package ru.zenrenix.www.map.roadevent.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface RoadEventDomainModule {

    @Binds
    fun bindRoadEventInteractor(model: RoadEventModel): RoadEventInteractor
}
