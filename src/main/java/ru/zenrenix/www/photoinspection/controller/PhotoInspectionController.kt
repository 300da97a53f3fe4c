/*
 * Runs three Rx chains from onCreate, all disposed with the controller. The first: inspection
 * settings that need a plan or express inspection trigger a camera angle request. The second: each
 * camera angle reply is paired with the latest car id and handed to PhotoInspectionSync on the io
 * scheduler. The third: each non-empty list from the three queued-photo DAO queries leads to
 * sending its first row through send. Because concatMapCompletable waits for each Completable to
 * finish, sync runs and photo sends happen one at a time, and send writes each step back to the
 * row's status and progress.
 */
package ru.zenrenix.www.photoinspection.controller

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoInspectionStatus
import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoType
import ru.zenrenix.www.core.data.database.dao.PhotoInspectionDao
import ru.zenrenix.www.core.data.database.entity.photoinspection.PhotoInspectionEntity
import ru.zenrenix.www.core.data.network.driverinfo.DriverInfoNetwork
import ru.zenrenix.www.core.data.network.photoinspection.PhotoInspectionNetwork
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController
import ru.zenrenix.www.core.presentation.file.MediaStoreProvider

/**
 * Asks for the camera angles when the server wants an inspection, keeps the inspection table in line with
 * them for the current car, and sends the queued inspection photos, and the driver's and car's photos
 * taken in the profile and the menu, one after another.
 */
class PhotoInspectionController @Inject constructor(
    private val photoInspectionNetwork: PhotoInspectionNetwork,
    private val photoInspectionDao: PhotoInspectionDao,
    private val photoInspectionSync: PhotoInspectionSync,
    private val photoInspectionSender: PhotoInspectionSender,
    private val mediaStoreProvider: MediaStoreProvider,
    private val driverInfoNetwork: DriverInfoNetwork
) : BaseSimpleController() {

    /**
     * Rows are selected through user.id from the base controller. The car photo query is rebuilt
     * by switchMap each time the car id changes, which drops the query for the previous car.
     */
    override fun onCreate() {
        // Angles are requested on every matching settings emission, not only the first.
        // withLatestFrom drops any camera angle reply that arrives before the car id stream has
        // emitted.
        disposeOnDestroy(
            photoInspectionNetwork.observePhotoInspectionSettings()
                .filter { it.isReceived && (it.value.isNeedPlan || it.value.isNeedExpress) }
                .subscribeBy(onNext = { photoInspectionNetwork.requestCameraAngles() }, onError = LogUtils::error),
            photoInspectionNetwork.observeCameraAngles()
                .withLatestFrom(driverInfoNetwork.observeCarId())
                .observeOn(Schedulers.io())
                .concatMapCompletable { (cameraAngles, carId) ->
                    Completable.fromAction {
                        // carId is set on the shared sync object just before sync, which reads it
                        // in its mappers. Both steps run in one action, and concatMap keeps two
                        // replies from interleaving.
                        photoInspectionSync.carId = carId
                        photoInspectionSync.sync(cameraAngles.cameraAngles, cameraAngles.version)
                    }
                }
                .subscribeBy(onError = LogUtils::error),
            Observable.merge(
                photoInspectionDao.observePhotoToSend(listOf(DBPhotoInspectionStatus.IN_QUEUE), user.id),
                photoInspectionDao.observeDriverPhotoToSend(listOf(DBPhotoInspectionStatus.IN_QUEUE), user.id, DBPhotoType.DRIVER_PHOTO, DBPhotoInspectionStatus.IN_QUEUE),
                driverInfoNetwork.observeCarId().switchMap { carId ->
                    photoInspectionDao.observeCarPhotoToSend(listOf(DBPhotoInspectionStatus.IN_QUEUE), user.id, carId, DBPhotoType.CAR_PHOTO, DBPhotoInspectionStatus.IN_QUEUE)
                }
            )
                .filter { it.isNotEmpty() }
                .observeOn(Schedulers.io())
                .concatMapCompletable { queued ->
                    // a list seen while the photo before was sending may be out of date: the photo is read again
                    Completable.defer {
                        // Only the first row of a list is handled; the other rows wait for a later
                        // emission of the queries. A row that is missing, or no longer IN_QUEUE,
                        // completes with nothing sent.
                        photoInspectionDao.getPhotoInspection(queued.first().id)
                            ?.takeIf { it.status == DBPhotoInspectionStatus.IN_QUEUE }
                            ?.let { send(it) } ?: Completable.complete()
                    }
                }
                .subscribeBy(onError = LogUtils::error)
        )
    }

    /**
     * Never fails: a row without a photo goes back to WAITING_PHOTO, and any error while sending
     * is logged and stored on the row as ERROR.
     */
    private fun send(photoInspection: PhotoInspectionEntity): Completable {
        val photo = photoInspection.photo ?: return Completable.fromAction {
            photoInspectionDao.update(photoInspection.copy(status = DBPhotoInspectionStatus.WAITING_PHOTO))
        }
        // defer delays the file read and the database writes until subscription, so they run on
        // the caller's io scheduler. An exception from reading the file becomes an error of this
        // Completable.
        return Completable.defer {
            // The whole photo is read into memory before the first part goes out; use closes the
            // stream.
            val bytes = mediaStoreProvider.getInputStream(photo).use { it.readBytes() }
            // Progress is reset to 0 so a row retried after ERROR does not show its old percent.
            photoInspectionDao.update(photoInspection.copy(status = DBPhotoInspectionStatus.SENDING, sendProgress = 0))
            // Each percent from the sender overwrites the row as SENDING. With parts of 100 bytes,
            // a 250-byte photo writes 40, 80, then 100.
            photoInspectionSender.send(photoInspection, bytes)
                .doOnNext { progress ->
                    photoInspectionDao.update(
                        photoInspection.copy(status = DBPhotoInspectionStatus.SENDING, sendProgress = progress)
                    )
                }
                .ignoreElements()
                .andThen(Completable.fromAction {
                    // COMPLETE is written only after every part has been acknowledged without
                    // error.
                    photoInspectionDao.update(
                        photoInspection.copy(status = DBPhotoInspectionStatus.COMPLETE, sendProgress = 100)
                    )
                })
        }.onErrorComplete {
            LogUtils.error(it)
            photoInspectionDao.update(photoInspection.copy(status = DBPhotoInspectionStatus.ERROR))
            true
        }
    }
}
