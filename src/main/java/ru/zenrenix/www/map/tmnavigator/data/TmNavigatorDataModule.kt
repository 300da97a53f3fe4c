/*
 * Binds TmNavigatorRepositoryImpl as TmNavigatorRepository, so Hilt injects it within the fragment
 * component.
 */
package ru.zenrenix.www.map.tmnavigator.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface TmNavigatorDataModule {

    @Binds
    fun bindMapNavigatorRepository(
        tmNavigatorRepositoryImpl: TmNavigatorRepositoryImpl
    ): TmNavigatorRepository

}
