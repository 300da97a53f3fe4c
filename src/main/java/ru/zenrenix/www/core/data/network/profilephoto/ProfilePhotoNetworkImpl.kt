/*
 * Downloads a driver or car photo part by part and publishes photo info. sendGetPhoto resets a
 * buffer keyed by type and car id and asks for offset 0; each receivePhotoPart appends its bytes
 * and asks for the next offset until the buffer holds totalSize bytes, then emits the whole photo
 * and drops the buffer. receivePhotoInfo emits one info per packet. Both outputs are
 * PublishSubjects, so subscribers see only values emitted after they subscribe.
 */
package ru.zenrenix.www.core.data.network.profilephoto

import io.reactivex.Observable
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.network.BaseNetwork
import ru.zenrenix.www.core.data.network.order.OrderPacketReader
import io.reactivex.subjects.PublishSubject

/**
 * Driver/car photo hashes (UNI_EXTRA_DRIVER_PHOTO, UNI_EXTRA_CAR_PHOTO) and the photo asked for by
 * parts of at most MAX_PHOTO_PARTS_SIZE bytes (UNI_EXTRA_GET_PHOTO_PART).
 */
class ProfilePhotoNetworkImpl @Inject constructor(
    private val network: Network
) : BaseNetwork(), ProfilePhotoNetwork {

    private val photoInfoSubject = PublishSubject.create<ProfilePhotoInfo>()

    private val photoSubject = PublishSubject.create<ProfilePhoto>()

    /**
     * Photos in progress, keyed by type and car id; an entry lives from the request until its last
     * part arrives.
     */
    private val partsByPhoto = ConcurrentHashMap<Pair<ProfilePhotoType, Int>, ByteArrayOutputStream>()

    override fun observePhotoInfo(): Observable<ProfilePhotoInfo> = photoInfoSubject

    override fun observePhoto(): Observable<ProfilePhoto> = photoSubject

    /**
     * [byte type][int carId][int offset]
     */
    override fun sendGetPhoto(photoType: ProfilePhotoType, carId: Int) {
        // Replaces any buffer for the same photo, so a repeated request starts from empty instead
        // of appending to old parts.
        partsByPhoto[photoType to carId] = ByteArrayOutputStream()
        sendGetPart(photoType, carId, 0)
    }

    private fun sendGetPart(photoType: ProfilePhotoType, carId: Int, offset: Int) {
        // 9 bytes, little-endian: the type ordinal as one byte (DRIVER 0, CAR 1), then two 4-byte
        // ints.
        val buffer = ByteBuffer.allocate(9).order(ByteOrder.LITTLE_ENDIAN)
            .put(photoType.ordinal.toByte()).putInt(carId).putInt(offset)
        network.sendUniMessage(Consts.UNI_EXTRA_GET_PHOTO_PART, buffer.array())
    }

    /**
     * [int carId][string hash][bool verified]; carId is 0 for the driver's photo.
     */
    fun receivePhotoInfo(photoType: ProfilePhotoType, inBuffer: ByteArray) {
        val reader = OrderPacketReader(inBuffer, charsetName = network.charsetName)
        // Arguments are evaluated left to right, matching the wire order carId, hash, verified.
        photoInfoSubject.onNext(ProfilePhotoInfo(photoType, reader.readInt(), reader.readString(), reader.readBoolean()))
    }

    /**
     * [byte type][int carId][string hash][int total size][int length][bytes]; the next part is asked for until all are here.
     */
    fun receivePhotoPart(inBuffer: ByteArray) {
        val reader = OrderPacketReader(inBuffer, charsetName = network.charsetName)
        val photoType = ProfilePhotoType.values()[reader.readByte()]
        val carId = reader.readInt()
        val hash = reader.readString()
        val totalSize = reader.readInt()
        val length = reader.readInt()
        val photoParts = partsByPhoto.getOrPut(photoType to carId) { ByteArrayOutputStream() }
        photoParts.write(ByteArray(length) { reader.readByte().toByte() })
        // Example: totalSize 10000 with 4000-byte parts asks for offset 4000, then 8000; the third
        // part brings the size to 10000 and the photo is emitted.
        if (photoParts.size() < totalSize) {
            sendGetPart(photoType, carId, photoParts.size())
        } else {
            photoSubject.onNext(ProfilePhoto(photoType, carId, hash, photoParts.toByteArray()))
            // Removed after emitting; a later part for the same key would start a fresh buffer
            // through getOrPut.
            partsByPhoto.remove(photoType to carId)
        }
    }
}
