/*
 * Drives the photo inspection screen by turning repository data and user actions into updates of
 * the shared screen state held by the base model. Observing inspections refreshes the list and the
 * send, progress and empty flags. Choosing an inspection stores it as current, then either fetches
 * a camera URI or flags a permission request. The camera result then uses the stored inspection
 * and URI, so chosenPhotoInspection and a granted permission must come before setCameraResult.
 */
package ru.zenrenix.www.photoinspection.screen.domain

import io.reactivex.Completable
import io.reactivex.Observable
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.extensions.ioToMain
import ru.zenrenix.www.photoinspection.screen.data.PhotoInspectionRepository

class PhotoInspectionModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: PhotoInspectionRepository
) :
    BaseModel<PhotoInspectionState>(PhotoInspectionState(), schedulers), PhotoInspectionInteractor {

    override fun observePhotoInspections(): Observable<List<PhotoInspection>> {
        // Runs as soon as this method is called, not when the returned stream is subscribed.
        repository.requestCameraAngles()
        return repository.observePhotoInspections()
            .ioToMain()
            .doOnNext { photoInspections ->
                val isCanSendPhoto =
                    getPhotoInspectionsToSend(photoInspections, PhotoInspectionType.PLAN).isNotEmpty() ||
                            getPhotoInspectionsToSend(
                                photoInspections,
                                PhotoInspectionType.EXPRESS
                            ).isNotEmpty()

                // Each new list enables sending if either the PLAN or the EXPRESS group has
                // something to send, hides the send progress and shows the empty placeholder only
                // for an empty list.
                updateState(
                    state.copy(
                        photoInspections = photoInspections,
                        isCanSendPhotoInspections = isCanSendPhoto,
                        isSendInspectionsProgressVisible = false,
                        isNoInspectionPhotoVisible = photoInspections.isEmpty()
                    )
                )
            }
    }

    override fun chosenPhotoInspection(photoInspectionId: Long): Completable = reactiveState.map {
        // The id must be in the current list, because first throws when nothing matches.
        it.copy(
            currentPhotoInspection = it.photoInspections.first { it.id == photoInspectionId }
        )
    }.flatMapCompletable {
        // Both branches keep the copied state, so the chosen inspection stays current while
        // permission is requested.
        if (repository.isCameraPermissionsGranted()) {
            updateCameraUri(it)
        } else {
            Completable.fromAction {
                updateState(
                    it.copy(
                        isCameraPermissionsRequested = true
                    )
                )
            }
        }
    }

    /**
     * A denial only clears the request flag; the current inspection and any earlier URI stay in
     * state.
     */
    override fun setCameraPermissionsResult(isPermissionsGranted: Boolean): Completable {
        return reactiveState.flatMapCompletable {
            if (isPermissionsGranted) {
                updateCameraUri(it)
            } else {
                Completable.fromAction {
                    updateState(
                        it.copy(
                            isCameraPermissionsRequested = false
                        )
                    )
                }
            }
        }
    }

    override fun setCameraResult(isCameraResultOk: Boolean): Completable {
        return reactiveState.flatMapCompletable {
            if (isCameraResultOk) {
                // Needs both a current inspection and a present camera URI, because requireNotNull
                // and Optional.get throw otherwise.
                repository.setPhotoInspectionPhoto(requireNotNull(it.currentPhotoInspection).id, it.cameraUri.get())
                    .subscribeOn(schedulers.io())
            } else {
                // A cancelled or failed shot removes the prepared URI instead of attaching it.
                repository.deleteCameraUri(state.cameraUri.get())
                    .subscribeOn(schedulers.io())
            }
        }
    }

    override fun sendPhotoInspections(): Completable {
        return reactiveState.map {
            val photoInspections =
                getPhotoInspectionsToSend(it.photoInspections, PhotoInspectionType.PLAN) +
                        getPhotoInspectionsToSend(it.photoInspections, PhotoInspectionType.EXPRESS)
            // For example, PLAN ids 1 and 2 both WAITING_SEND plus EXPRESS id 3 COMPLETE gives [1,
            // 2] to send.
            photoInspections.map { it.id }
        }
            .doOnSuccess {
                // Sending is disabled before the repository call starts, and the state is
                // re-enabled only when observed data recomputes it.
                updateState(
                    state.copy(
                        isCanSendPhotoInspections = false
                    )
                )
            }
            .observeOn(schedulers.io())
            .flatMapCompletable {
                repository.sendPhotoInspections(it)
            }
    }

    /**
     * The passed snapshot is the base for the update, so it carries the current inspection chosen
     * just before.
     */
    private fun updateCameraUri(state: PhotoInspectionState): Completable {
        return repository.getCameraUri()
            .ioToMain()
            .doOnSuccess {
                updateState(
                    state.copy(
                        isCameraPermissionsRequested = false,
                        cameraUri = Optional.of(it)
                    )
                )
            }.ignoreElement()
    }

    private fun getPhotoInspectionsToSend(
        photoInspections: List<PhotoInspection>,
        type: PhotoInspectionType
    ): List<PhotoInspection> {
        // For example, statuses [ERROR, WAITING_SEND] pass the second rule and are all returned,
        // [ERROR, COMPLETE] give an empty list, and a type with no inspections also gives an empty
        // list.
        val typePhotoInspections = photoInspections.filter { it.type == type }
        //return all inspections of the type if every one of them is waiting to be sent
        if (typePhotoInspections.isNotEmpty() && typePhotoInspections.all { it.status == PhotoInspectionStatus.WAITING_SEND }) {
            return typePhotoInspections
        }
        //if one of the inspections resulted with error status
        //and if there are no sent/sendings inspection then return inspections to send
        if (typePhotoInspections.any { it.status == PhotoInspectionStatus.ERROR } &&
            typePhotoInspections.none {
                it.status == PhotoInspectionStatus.SENDING ||
                        it.status == PhotoInspectionStatus.IN_QUEUE ||
                        it.status == PhotoInspectionStatus.COMPLETE
            }
        ) {
            return typePhotoInspections
        }
        return emptyList()
    }
}
