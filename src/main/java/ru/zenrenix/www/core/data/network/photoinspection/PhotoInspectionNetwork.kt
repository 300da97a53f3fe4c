/*
 * Declares the photo inspection contract: a settings stream wrapped in NetworkHolder, streams of
 * camera angles and the last received photo, a camera angle request, sending a photo one part at a
 * time, and three hooks fed raw packet bytes.
 */
package ru.zenrenix.www.core.data.network.photoinspection

import io.reactivex.Observable
import ru.zenrenix.www.core.data.network.NetworkHolder

interface PhotoInspectionNetwork {

    fun observePhotoInspectionSettings(): Observable<NetworkHolder<PhotoInspectionSettingsResponse>>

    fun observeCameraAngles(): Observable<CameraAnglesResponse>

    fun observeLastReceivedPhoto(): Observable<LastReceivedPhotoResponse>

    fun requestCameraAngles()

    fun sendPhotoPart(request: PhotoPartRequest)

    fun receivePhotoInspectionSettings(inBuffer: ByteArray)

    fun receiveCameraAngles(inBuffer: ByteArray)

    fun receiveLastReceivedPhoto(inBuffer: ByteArray)
}
