/*
 * Hilt binding that gives PermissionWriteModel to every injection point of
 * PermissionWriteInteractor inside a fragment's component.
 */
package ru.zenrenix.www.onboard.permissionwrite.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface PermissionWriteDomainModule {

    @Binds
    fun bindPermissionWriteInteractor(model: PermissionWriteModel): PermissionWriteInteractor
}
