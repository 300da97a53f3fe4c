/*
 * Hilt binding that supplies MainMenuModel wherever a fragment-scoped MainMenuInteractor is
 * injected.
 */
package ru.zenrenix.www.menu.mainmenu.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface MainMenuDomainModule {

    @Binds
    fun bindMainMenuInteractor(model: MainMenuModel): MainMenuInteractor
}
