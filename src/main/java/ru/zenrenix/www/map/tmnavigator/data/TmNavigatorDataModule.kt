package ru.zenrenix.www.map.tmnavigator.data

import dagger.Binds
import dagger.Module

@Module
interface TmNavigatorDataModule {

    /**
     * Injecting TmNavigatorRepository supplies TmNavigatorRepositoryImpl.
     */
    @Binds
    fun bindMapNavigatorRepository(
        tmNavigatorRepositoryImpl: TmNavigatorRepositoryImpl
    ): TmNavigatorRepository

}
