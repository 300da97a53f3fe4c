/*
 * Hilt binding that gives PermissionOverlayRepositoryImpl to every injection point of
 * PermissionOverlayRepository inside a fragment's component.
 */
package ru.zenrenix.www.onboard.permissionoverlay.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface PermissionOverlayRepositoryModule {

    @Binds
    fun bindPermissionOverlayRepository(repository: PermissionOverlayRepositoryImpl): PermissionOverlayRepository
}
