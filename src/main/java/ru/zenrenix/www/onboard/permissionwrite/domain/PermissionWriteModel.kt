package ru.zenrenix.www.onboard.permissionwrite.domain

import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.onboard.permissionwrite.data.PermissionWriteRepository

/**
 * The initial state comes from the repository when the model is built. It is re-queried
 * when the permission result arrives.
 */
class PermissionWriteModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: PermissionWriteRepository
) : BaseModel<PermissionWriteState>(
    initialState = PermissionWriteState(repository.isWritePermissionGranted()),
    schedulers = schedulers
), PermissionWriteInteractor {

    override fun grantPermissionWrite() {
        updateState(state.copy(showRequestPermission = true))
    }

    /**
     * This reads the permission state from the repository after the user answers the
     * dialog.
     */
    override fun updatePermissionResult() {
        updateState(state.copy(isPermissionGranted = repository.isWritePermissionGranted()))
    }
}
