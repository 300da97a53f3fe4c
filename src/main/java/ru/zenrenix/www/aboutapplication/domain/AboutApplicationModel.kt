/*
 * Holds the about screen's state. The state is seeded at construction from repository reads and
 * then changes only through updateState. The crew id arrives through the returned stream,
 * permissions are re-read on resume, and a permission result clears the MIUI flag.
 */
package ru.zenrenix.www.aboutapplication.domain

import io.reactivex.Observable

import javax.inject.Inject

import ru.zenrenix.www.aboutapplication.data.AboutApplicationRepository
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.presentation.permissions.DeviceTypeEnum

class AboutApplicationModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: AboutApplicationRepository
) : BaseModel<AboutApplicationState>(
    initialState = AboutApplicationState(
        copySettings = false,
        payDriverId = "",
        permissionsState = PermissionsState(
            isLocationGranted = repository.locationPermissionGranted(),
            isWriteGranted = repository.writePermissionGranted(),
            isNotificationGranted = repository.isNotificationPermissionGranted(),
            isOverlayGranted = repository.overlayPermissionGranted(),
            useGoogleServices = repository.useGoogleServices()
        ),
        deviceType = repository.getDeviceType(),
        isMIUI = repository.getDeviceType() != DeviceTypeEnum.RegularDevice
    ),
    schedulers = schedulers
),
    AboutApplicationInteractor {
    override fun getDriverPayId(): Observable<String> {
        // The state changes only while a caller is subscribed. Each emitted id replaces
        // payDriverId, so emissions "A" then "B" leave "B".
        return repository.getDriverPayId()
            .doOnNext { driverPayId ->
                updateState(
                    state.copy(
                        payDriverId = driverPayId
                    )
                )
            }
    }

    override fun copySettingsToClipBoard() {
        // The flag is set and then cleared at once, so copySettings is true only in the state
        // pushed between these two calls and false afterwards.
        updateState(state.copy(copySettings = true))
        updateState(state.copy(copySettings = false))
    }

    /**
     * Builds a fresh PermissionsState from the repository and replaces all five flags, so grants
     * changed while the screen was away show up. Other fields keep their values.
     */
    override fun onResume() {
        updateState(
            state.copy(permissionsState = PermissionsState(
                isLocationGranted = repository.locationPermissionGranted(),
                isWriteGranted = repository.writePermissionGranted(),
                isNotificationGranted = repository.isNotificationPermissionGranted(),
                useGoogleServices = repository.useGoogleServices(),
                isOverlayGranted = repository.overlayPermissionGranted()
            ))
        )
    }

    override fun onPermissionResult() {
        // Only the first result on a MIUI device changes anything. It switches to RegularDevice
        // and clears isMIUI, so later calls do nothing.
        if (state.isMIUI) {
            updateState(
                state.copy(
                    deviceType = DeviceTypeEnum.RegularDevice,
                    isMIUI = false
                )
            )
        }
    }
}
