/*
 * Lets the presenter request the permission dialog and refresh the granted flag afterwards.
 */
package ru.zenrenix.www.onboard.permissionwrite.domain

import ru.zenrenix.www.core.domain.Interactor

interface PermissionWriteInteractor : Interactor<PermissionWriteState> {
    fun grantPermissionWrite()
    fun updatePermissionResult()
}
