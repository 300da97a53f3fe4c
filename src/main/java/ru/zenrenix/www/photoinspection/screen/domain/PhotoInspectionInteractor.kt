package ru.zenrenix.www.photoinspection.screen.domain

import io.reactivex.Completable
import io.reactivex.Observable
import ru.zenrenix.www.core.domain.Interactor

interface PhotoInspectionInteractor : Interactor<PhotoInspectionState> {

    fun observePhotoInspections(): Observable<List<PhotoInspection>>

    /**
     * Ends with either a camera uri in the state or a request for the camera permissions.
     */
    fun chosenPhotoInspection(photoInspectionId: Long): Completable

    fun setCameraPermissionsResult(isPermissionsGranted: Boolean): Completable

    fun setCameraResult(isCameraResultOk: Boolean): Completable

    fun sendPhotoInspections(): Completable
}
