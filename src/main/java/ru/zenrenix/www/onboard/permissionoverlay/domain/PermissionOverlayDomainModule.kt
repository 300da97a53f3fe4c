/*
 * Hilt binding that gives PermissionOverlayModel to every injection point of
 * PermissionOverlayInteractor inside a fragment's component.
 */
package ru.zenrenix.www.onboard.permissionoverlay.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface PermissionOverlayDomainModule {

    @Binds
    fun bindPermissionOverlayInteractor(model: PermissionOverlayModel): PermissionOverlayInteractor
}
