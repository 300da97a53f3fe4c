package ru.zenrenix.www.onboard.permissionlocation.data

import dagger.Binds
import dagger.Module

@Module
interface PermissionLocationRepositoryModule {

    /**
     * Binds the injectable implementation, so consumers receive PermissionLocationRepositoryImpl
     * through the interface.
     */
    @Binds
    fun bindPermissionLocationRepositoryImpl(
        permissionLocationRepositoryImpl: PermissionLocationRepositoryImpl
    ): PermissionLocationRepository
}
