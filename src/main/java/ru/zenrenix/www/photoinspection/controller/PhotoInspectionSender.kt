/*
 * Splits a photo byte array into consecutive ranges and sends them through PhotoInspectionNetwork.
 * The network's last-received-photo stream is the acknowledgement that lets concatMap move to the
 * next range.
 */
package ru.zenrenix.www.photoinspection.controller

import io.reactivex.Completable
import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.database.entity.photoinspection.PhotoInspectionEntity
import ru.zenrenix.www.core.data.network.photoinspection.PhotoInspectionNetwork
import ru.zenrenix.www.core.data.network.photoinspection.PhotoPartRequest

/**
 * Each part waits at most this long for its acknowledgement; a timeout fails the whole send.
 */
private const val PART_TIMEOUT_SECONDS = 30L

/**
 * Sends a photo in parts of [Consts.MAX_PHOTO_PARTS_SIZE]; each next part goes once the server has
 * reported the previous one received. Emits the percent sent after each part.
 */
class PhotoInspectionSender @Inject constructor(
    private val photoInspectionNetwork: PhotoInspectionNetwork
) {

    fun send(photoInspection: PhotoInspectionEntity, photo: ByteArray): Observable<Int> {
        // Offsets run from 0 in steps of the part size while below photo.size. A 250-byte photo
        // with parts of 100 gives 0, 100, 200. An empty photo gives no offsets, so send completes
        // without emitting.
        val offsets = (photo.indices step Consts.MAX_PHOTO_PARTS_SIZE).toList()
        return Observable.fromIterable(offsets).concatMap { offset ->
            val end = minOf(offset + Consts.MAX_PHOTO_PARTS_SIZE, photo.size)
            val request = PhotoPartRequest(
                photoId = photoInspection.id,
                cameraAngleRemoteId = photoInspection.cameraAngleRemoteId,
                type = photoInspection.type,
                carId = photoInspection.carId,
                totalSize = photo.size,
                offset = offset,
                part = photo.copyOfRange(offset, end)
            )
            // mergeWith subscribes the acknowledgement wait before running the send action, so a
            // reply right after the part goes out is still seen. The reply must match this photo
            // id and report at least the part's end. The percent uses integer division: end 100 of
            // 250 gives 40.
            photoInspectionNetwork.observeLastReceivedPhoto()
                .filter { it.photoId == photoInspection.id && it.receivedSize >= end }
                .firstOrError()
                .timeout(PART_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .ignoreElement()
                .mergeWith(Completable.fromAction { photoInspectionNetwork.sendPhotoPart(request) })
                .andThen(Observable.just(end * 100 / photo.size))
        }
    }
}
