/*
 * Notification page model. The initial state reads the current permission. A dialog result is
 * OR-ed with a fresh check, so a result of false while the system already allows notifications
 * still gives true.
 */
package ru.zenrenix.www.onboard.permissionnotification.domain

import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.onboard.permissionnotification.data.PermissionNotificationRepository

class PermissionNotificationModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: PermissionNotificationRepository
) : BaseModel<PermissionNotificationState>(
    PermissionNotificationState(repository.isNotificationPermissionGranted()),
    schedulers
), PermissionNotificationInteractor {

    override fun updatePermissionResult(isGranted: Boolean) {
        updateState(state.copy(isPermissionGranted = isGranted || repository.isNotificationPermissionGranted()))
    }
}
