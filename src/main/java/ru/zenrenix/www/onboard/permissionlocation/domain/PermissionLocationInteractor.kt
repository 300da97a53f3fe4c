/*
 * Declares the domain operations that the location-permission onboarding step adds on top of a
 * state-holding interactor.
 */
package ru.zenrenix.www.onboard.permissionlocation.domain

import ru.zenrenix.www.core.domain.Interactor

interface PermissionLocationInteractor : Interactor<PermissionLocationState> {
    fun getLocationPermissions(): Array<String>

    fun showRequestPermission()

    fun updatePermissionResult()

    fun afterRouteToSettings()
}
