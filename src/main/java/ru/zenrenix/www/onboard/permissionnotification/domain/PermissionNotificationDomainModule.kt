/*
 * Binds PermissionNotificationModel as the interactor in the fragment component, for the
 * notification page's presenter.
 */
package ru.zenrenix.www.onboard.permissionnotification.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface PermissionNotificationDomainModule {

    @Binds
    fun bindPermissionNotificationInteractor(model: PermissionNotificationModel): PermissionNotificationInteractor
}
