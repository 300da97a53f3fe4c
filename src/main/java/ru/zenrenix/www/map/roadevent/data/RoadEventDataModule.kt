/*
 * Binds RoadEventRepositoryImpl as the road event repository within the fragment component,
 * unscoped.
 */
package ru.zenrenix.www.map.roadevent.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface RoadEventDataModule {

    @Binds
    fun bindRoadEventRepository(repositoryImpl: RoadEventRepositoryImpl): RoadEventRepository
}
