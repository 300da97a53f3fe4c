package ru.zenrenix.www.photoinspection.screen.data

import android.net.Uri
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.zenrenix.www.photoinspection.screen.domain.PhotoInspection

interface PhotoInspectionRepository {

    fun requestCameraAngles()

    fun observePhotoInspections(): Observable<List<PhotoInspection>>

    fun setPhotoInspectionPhoto(photoInspectionId: Long, cameraUri: Uri): Completable

    /**
     * Puts the inspections in the send queue; the photo inspection controller sends them.
     */
    fun sendPhotoInspections(photoInspectionIds: List<Long>): Completable

    fun isCameraPermissionsGranted(): Boolean

    /**
     * A new media store entry for the camera to write the photo into.
     */
    fun getCameraUri(): Single<Uri>

    fun deleteCameraUri(cameraUri: Uri): Completable
}
