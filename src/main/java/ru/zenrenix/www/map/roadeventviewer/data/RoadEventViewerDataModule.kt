/*
 * A Hilt module that binds RoadEventViewerRepositoryImpl as the RoadEventViewerRepository injected
 * into fragment-scoped classes such as RoadEventViewerModel.
 */
package ru.zenrenix.www.map.roadeventviewer.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface RoadEventViewerDataModule {

    @Binds
    fun bindRoadEventViewerRepository(repositoryImpl: RoadEventViewerRepositoryImpl): RoadEventViewerRepository
}
