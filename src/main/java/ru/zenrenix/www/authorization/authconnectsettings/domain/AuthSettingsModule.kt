/*
 * Hilt binding in the fragment component that supplies AuthSettingsModel wherever
 * AuthSettingsInteractor is injected.
 */
package ru.zenrenix.www.authorization.authconnectsettings.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface AuthSettingsModule {

    @Binds
    fun bindAuthSettingsInteractor(model: AuthSettingsModel): AuthSettingsInteractor
}
