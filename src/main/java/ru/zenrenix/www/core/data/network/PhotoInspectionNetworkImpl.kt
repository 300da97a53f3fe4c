/*
 * Carries photo inspection traffic over Network: requestCameraAngles and sendPhotoPart build
 * outgoing uni messages, and the three receive methods parse incoming packets into responses
 * pushed into their NetworkSubjects. The observe methods read those subjects. For camera angles
 * and the last received photo, they pass only holders marked received and unwrap them, while the
 * settings stream hands out the holders themselves. Each receive method first checks a minimum
 * packet length and returns without emitting when the packet is short.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable

import java.nio.ByteBuffer

import javax.inject.Inject

import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoInspectionType
import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoPlaceholderKind
import ru.zenrenix.www.core.data.network.photoinspection.CameraAngleResponse
import ru.zenrenix.www.core.data.network.photoinspection.CameraAnglesResponse
import ru.zenrenix.www.core.data.network.photoinspection.LastReceivedPhotoResponse
import ru.zenrenix.www.core.data.network.photoinspection.PhotoInspectionNetwork
import ru.zenrenix.www.core.data.network.photoinspection.PhotoInspectionSettingsResponse
import ru.zenrenix.www.core.data.network.photoinspection.PhotoPartRequest
import ru.zenrenix.www.utils.Utils

class PhotoInspectionNetworkImpl @Inject constructor(
    private val network: Network
) : BaseNetwork(), PhotoInspectionNetwork {

    /**
     * Starting values for the three subjects: no inspection needed, version 0 with no angles, and
     * photo id 0 with size 0.
     */
    private val settingsSubject = NetworkSubject(PhotoInspectionSettingsResponse(isNeedPlan = false, isNeedExpress = false))
    private val cameraAnglesSubject = NetworkSubject(CameraAnglesResponse(0, emptyList()))
    private val lastReceivedPhotoSubject = NetworkSubject(LastReceivedPhotoResponse(0, 0))

    override fun observePhotoInspectionSettings(): Observable<NetworkHolder<PhotoInspectionSettingsResponse>> =
        settingsSubject.observeNetworkHolder()

    override fun observeCameraAngles(): Observable<CameraAnglesResponse> =
        cameraAnglesSubject.observeNetworkHolder().filter { it.isReceived }.map { it.value }

    override fun observeLastReceivedPhoto(): Observable<LastReceivedPhotoResponse> =
        lastReceivedPhotoSubject.observeNetworkHolder().filter { it.isReceived }.map { it.value }

    override fun requestCameraAngles() {
        network.sendUniMessage(Consts.UNI_EXTRA_CAMERA_ANGLE, ByteArray(0))
    }

    // [long photo id][int camera angle id][byte type][int car id][int total size][int offset][int length][part]
    override fun sendPhotoPart(request: PhotoPartRequest) {
        // The fixed header is 8+4+1+4+4+4+4 = 29 bytes, written little-endian, so a 100-byte part
        // makes a 129-byte payload. The type goes as its enum ordinal in one byte, so reordering
        // that enum changes what is sent.
        val payload = ByteBuffer.allocate(29 + request.part.size).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            .putLong(request.photoId)
            .putInt(request.cameraAngleRemoteId)
            .put(request.type.ordinal.toByte())
            .putInt(request.carId)
            .putInt(request.totalSize)
            .putInt(request.offset)
            .putInt(request.part.size)
            .put(request.part)
        // array() is the whole backing array, sized exactly to the header plus the part.
        network.sendUniMessage(Consts.UNI_EXTRA_PHOTO, payload.array())
    }

    // [byte need plan][byte need express]
    override fun receivePhotoInspectionSettings(inBuffer: ByteArray) {
        if (inBuffer.size < 2) return
        // Any non-zero byte counts as true; bytes past the second are ignored.
        settingsSubject.onNext(PhotoInspectionSettingsResponse(inBuffer[0].toInt() != 0, inBuffer[1].toInt() != 0))
    }

    // [int version][int count] then count times [int id][byte type][byte need][byte placeholder kind][int name length][name]
    override fun receiveCameraAngles(inBuffer: ByteArray) {
        if (inBuffer.size < 8) return
        val version = Utils.ByteaToInt(inBuffer, 0)
        val count = Utils.ByteaToInt(inBuffer, 4)
        var offset = 8
        val angles = mutableListOf<CameraAngleResponse>()
        for (i in 0 until count) {
            // Each entry has an 11-byte fixed part (4+1+1+1+4). A truncated entry ends the loop,
            // and the entries read so far are still emitted with the version.
            if (offset + 11 > inBuffer.size) break
            val id = Utils.ByteaToInt(inBuffer, offset)
            // Type byte 0 is PLAN; every other value is EXPRESS.
            val type = if (inBuffer[offset + 4].toInt() == 0) DBPhotoInspectionType.PLAN else DBPhotoInspectionType.EXPRESS
            val isNeed = inBuffer[offset + 5].toInt() != 0
            // A byte outside the enum's ordinal range, negative ones included, falls back to
            // UNKNOWN.
            val placeholderKind = DBPhotoPlaceholderKind.values().getOrElse(inBuffer[offset + 6].toInt()) { DBPhotoPlaceholderKind.UNKNOWN }
            val nameLength = Utils.ByteaToInt(inBuffer, offset + 7)
            offset += 11
            if (offset + nameLength > inBuffer.size) break
            val name = Utils.ByteaToString(inBuffer, offset, nameLength, network.charsetName)
            offset += nameLength
            angles.add(CameraAngleResponse(id, type, name, isNeed, placeholderKind))
        }
        // Also emitted for count 0 or an early stop, with an empty or partial list.
        cameraAnglesSubject.onNext(CameraAnglesResponse(version, angles))
    }

    // [long photo id][int received size]
    override fun receiveLastReceivedPhoto(inBuffer: ByteArray) {
        if (inBuffer.size < 12) return
        // The id is little-endian, the same order sendPhotoPart writes photo ids in; the received
        // size follows in bytes 8-11.
        val photoId = ByteBuffer.wrap(inBuffer, 0, 8).order(java.nio.ByteOrder.LITTLE_ENDIAN).long
        lastReceivedPhotoSubject.onNext(LastReceivedPhotoResponse(photoId, Utils.ByteaToInt(inBuffer, 8)))
    }
}
