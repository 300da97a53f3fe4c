/*
 * Holds the overlay page state and re-reads its permission flag when asked.
 */
package ru.zenrenix.www.onboard.permissionoverlay.domain

import ru.zenrenix.www.core.domain.Interactor

interface PermissionOverlayInteractor : Interactor<PermissionOverlayState> {
    fun updatePermissionResult()
}
