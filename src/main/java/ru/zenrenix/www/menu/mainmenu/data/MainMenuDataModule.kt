/*
 * Binds MainMenuRepositoryImpl as the repository in the fragment component, unscoped, so each
 * injection builds a new instance.
 */
package ru.zenrenix.www.menu.mainmenu.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface MainMenuDataModule {

    @Binds
    fun bindMainMenuRepository(repository: MainMenuRepositoryImpl): MainMenuRepository
}
