/*
 * Holds the location-permission screen state, seeded from the repository, and changes it through
 * three flag updates that each copy the current state and pass the copy to updateState.
 */
package ru.zenrenix.www.onboard.permissionlocation.domain

import java.util.Optional

import javax.inject.Inject

import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.onboard.permissionlocation.data.PermissionLocationRepository

/**
 * The initial state is built in the constructor call, so permissions and finishOnBoarding are read
 * from the repository once, when the model is created.
 */
class PermissionLocationModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: PermissionLocationRepository
) : BaseModel<PermissionLocationState>(
    PermissionLocationState(
        permissions = Optional.of(repository.getLocationPermissions()),
        finishOnBoarding = repository.getFinishOnBoarding()
    ),
    schedulers
), PermissionLocationInteractor {

    override fun getLocationPermissions(): Array<String> = repository.getLocationPermissions()

    override fun showRequestPermission() {
        updateState(state.copy(showRequestPermission = true))
    }

    override fun updatePermissionResult() {
        updateState(state.copy(isPermissionGrantedAfterSettings = repository.isLocationPermissionGranted()))
    }

    /**
     * Sets isPermissionGranted without querying the repository, unlike updatePermissionResult,
     * which reads the actual grant.
     */
    override fun afterRouteToSettings() {
        updateState(state.copy(isPermissionGranted = true))
    }
}
