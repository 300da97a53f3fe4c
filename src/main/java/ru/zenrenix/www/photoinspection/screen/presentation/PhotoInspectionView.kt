/*
 * Commands the presenter sends to the inspection screen besides the rendered state. Each is marked
 * OneExecution, so Moxy delivers it once to an attached view and does not replay it on a later
 * attach.
 */
package ru.zenrenix.www.photoinspection.screen.presentation

import android.net.Uri
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.photoinspection.screen.domain.PhotoInspectionState

interface PhotoInspectionView : BaseView<PhotoInspectionState> {

    @OneExecution
    fun openCamera(cameraUri: Uri)

    @OneExecution
    fun requestCameraPermissions()

    @OneExecution
    fun showMessageCameraPermissionsDenied()

    @OneExecution
    fun showMessagePhotoInspectionsSent()
}
