/*
 * Turns taps and activity results from the inspection screen into interactor calls. After each
 * call completes, the presenter reads the interactor state to pick a one-shot view command. Taking
 * a photo runs in steps: a row tap calls chosenPhotoInspection, then either
 * requestCameraPermissions or openCamera. The permission result calls setCameraPermissionsResult,
 * then openCamera or the denial message. The camera result calls setCameraResult. Every
 * subscription is disposed with the presenter, and errors are only logged.
 */
package ru.zenrenix.www.photoinspection.screen.presentation

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.photoinspection.screen.domain.PhotoInspectionInteractor
import ru.zenrenix.www.photoinspection.screen.domain.PhotoInspectionState
import ru.zenrenix.www.photoinspection.screen.domain.PhotoInspectionStatus

class PhotoInspectionPresenter @Inject constructor(
    interactor: PhotoInspectionInteractor
) : BasePresenter<PhotoInspectionState, PhotoInspectionView, PhotoInspectionInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The list values are dropped here; this subscription keeps the interactor's stream
        // running from the first attach until the presenter is destroyed.
        interactor.observePhotoInspections()
            .subscribe({}, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    /**
     * A photo already queued, being sent or sent is not taken again.
     */
    fun onPhotoInspectionClick(photoInspectionId: Long) {
        // An id not in the current state does nothing.
        val photoInspection = interactor.state.photoInspections.firstOrNull { it.id == photoInspectionId } ?: return
        if (photoInspection.status != PhotoInspectionStatus.WAITING_PHOTO &&
            photoInspection.status != PhotoInspectionStatus.WAITING_SEND &&
            photoInspection.status != PhotoInspectionStatus.ERROR
        ) {
            return
        }
        interactor.chosenPhotoInspection(photoInspectionId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // State is read after the Completable ends, on the main thread. If the state holds
                // neither a permission request nor a camera uri, nothing happens.
                val state = interactor.state
                if (state.isCameraPermissionsRequested) {
                    viewState.requestCameraPermissions()
                } else {
                    state.cameraUri.ifPresent { viewState.openCamera(it) }
                }
            }, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    fun onCameraPermissionsResult(isPermissionsGranted: Boolean) {
        interactor.setCameraPermissionsResult(isPermissionsGranted)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (isPermissionsGranted) {
                    // The camera opens only if the earlier chosenPhotoInspection left a uri in the
                    // state.
                    interactor.state.cameraUri.ifPresent { viewState.openCamera(it) }
                } else {
                    viewState.showMessageCameraPermissionsDenied()
                }
            }, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    fun onCameraResult(isCameraResultOk: Boolean) {
        // There is no switch to the main thread because nothing touches the view after this call.
        interactor.setCameraResult(isCameraResultOk)
            .subscribe({}, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    fun onSendClick() {
        // The message appears only after sendPhotoInspections completes; on error the screen shows
        // nothing and the error is only logged.
        interactor.sendPhotoInspections()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewState.showMessagePhotoInspectionsSent() }, { LogUtils.error(it) })
            .disposeOnDestroy()
    }
}
