/*
 * Binds PermissionNotificationRepositoryImpl in the fragment component, where
 * PermissionNotificationModel is bound as well.
 */
package ru.zenrenix.www.onboard.permissionnotification.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface PermissionNotificationRepositoryModule {

    @Binds
    fun bindPermissionNotificationRepository(repository: PermissionNotificationRepositoryImpl): PermissionNotificationRepository
}
