/*
 * Hilt binding that gives PermissionWriteRepositoryImpl to every injection point of
 * PermissionWriteRepository inside a fragment's component.
 */
package ru.zenrenix.www.onboard.permissionwrite.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface PermissionWriteRepositoryModule {

    @Binds
    fun bindPermissionWriteRepository(repository: PermissionWriteRepositoryImpl): PermissionWriteRepository
}
