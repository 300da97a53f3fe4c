/*
 * Binds PermissionLocationModel as the interactor in the fragment component, for
 * PermissionLocationPresenter.
 */
package ru.zenrenix.www.onboard.permissionlocation.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface PermissionLocationDomainModule {

    @Binds
    fun bindPermissionLocationInteractor(model: PermissionLocationModel): PermissionLocationInteractor
}
