/*
 * Lets Hilt supply PermissionLocationRepositoryImpl wherever a fragment injects
 * PermissionLocationRepository.
 */
package ru.zenrenix.www.onboard.permissionlocation.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface PermissionLocationRepositoryModule {

    @Binds
    fun bindPermissionLocationRepositoryImpl(
        permissionLocationRepositoryImpl: PermissionLocationRepositoryImpl
    ): PermissionLocationRepository
}
