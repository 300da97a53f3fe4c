/*
 * Keeps the overlay page state in BaseModel. The initial state is read from the repository while
 * the model is being constructed. After that, only updatePermissionResult changes the state.
 */
package ru.zenrenix.www.onboard.permissionoverlay.domain

import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.onboard.permissionoverlay.data.PermissionOverlayRepository

/**
 * Both flags are read once here, so the device type stays as it was at construction for the
 * model's whole life.
 */
class PermissionOverlayModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: PermissionOverlayRepository
) : BaseModel<PermissionOverlayState>(
    PermissionOverlayState(repository.isOverlayPermissionGranted(), repository.getDeviceType()),
    schedulers
), PermissionOverlayInteractor {

    /** Экран настроек ответа не возвращает, поэтому разрешение проверяется заново */
    override fun updatePermissionResult() {
        // copy keeps deviceType and swaps only the permission flag, then hands the new state to
        // updateState.
        updateState(state.copy(isPermissionGranted = repository.isOverlayPermissionGranted()))
    }
}
