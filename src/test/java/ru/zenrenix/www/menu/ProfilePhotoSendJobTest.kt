/*
 * A photo-inspection controller is started over the played server's network and the in-memory
 * database, then ProfileRepositoryImpl.updatePhoto queues a 300-byte file as the driver photo. The
 * peer reads the first photo part sent and answers with a last-received packet. That packet
 * carries the part's id and a byte count of 300. The test then waits until the database row for
 * the driver photo is COMPLETE.
 */
package ru.zenrenix.www.menu

import android.net.Uri
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrenix.www.Network.PlayedServer
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoInspectionStatus
import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoType
import ru.zenrenix.www.core.data.network.DriverInfoNetworkImpl
import ru.zenrenix.www.core.data.network.PhotoInspectionNetworkImpl
import ru.zenrenix.www.core.data.preferences.AppPreferenceImpl
import ru.zenrenix.www.core.presentation.file.MediaStoreProviderImpl
import ru.zenrenix.www.menu.profile.data.ProfileRepositoryImpl
import ru.zenrenix.www.messages.MessagesTestKit
import ru.zenrenix.www.messages.MessagesTestKit.none
import ru.zenrenix.www.photoinspection.controller.PhotoInspectionController
import ru.zenrenix.www.photoinspection.controller.PhotoInspectionSender
import ru.zenrenix.www.photoinspection.controller.PhotoInspectionSync

/**
 * The driver's photo taken in the profile is queued and sent to the server in parts, and counts as sent once received.
 */
@RunWith(RobolectricTestRunner::class)
class ProfilePhotoSendJobTest {

    private val database = MessagesTestKit.database()
    @get:Rule
    val played = PlayedServer()
    private val network = played.network

    @After
    fun tearDown() = database.close()

    @Test
    fun driverPhotoTakenInTheProfileReachesTheServer() {
        MessagesTestKit.install()
        val photoInspectionNetwork = PhotoInspectionNetworkImpl(network)
        val driverInfo = DriverInfoNetworkImpl(network, none())
        val peer = played.start(photoInspectionNetwork, driverInfo)
        val userSource = MessagesTestKit.userSource(database)
        // userSource is set inside apply, so it is in place before onCreate runs; the controller
        // is started before the photo is queued.
        PhotoInspectionController(
            photoInspectionNetwork, database.photoInspectionDao, PhotoInspectionSync(userSource, database.photoInspectionDao),
            PhotoInspectionSender(photoInspectionNetwork), MediaStoreProviderImpl(MessagesTestKit.context.contentResolver), driverInfo).apply { this.userSource = userSource }.onCreate()
        // The bytes run 0..255 and then wrap, because toByte keeps the low 8 bits; only the length
        // of 300 is checked.
        val photo = File(MessagesTestKit.context.filesDir, "driver.jpg").apply { writeBytes(ByteArray(300) { it.toByte() }) }

        ProfileRepositoryImpl(
            none(), AppPreferenceImpl(MessagesTestKit.context), none(), database.profileDao, driverInfo, database.photoInspectionDao,
            none(), userSource, database.profileRemotePhotoDao, none(), database.currentOrderDao
        ).updatePhoto(Uri.fromFile(photo)).blockingAwait()

        // Waits for the first photo part the client sends; the parser's fields are little-endian.
        val part = ByteBuffer.wrap(peer.readUntil(Consts.UNI_EXTRA_PHOTO.toInt())).order(ByteOrder.LITTLE_ENDIAN)
        // The first 8 bytes are the id that the reply must echo.
        val id = part.long
        // An absolute read at offset 17 does not move the position; the size there must be the
        // file's 300 bytes.
        assertEquals(300, part.getInt(17))
        // 12 bytes: the 8-byte id and then the int 300, reporting the whole file as received.
        peer.sendUni(Consts.UNI_EXTRA_LAST_RECEIVED_PHOTO.toInt(), ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN).putLong(id).putInt(300).array())
        // Polls for up to 20 seconds; a row that is missing yet reads as null, so it does not
        // count as complete.
        MessagesTestKit.awaitUntil {
            database.photoInspectionDao.getPhotoInspectionByType(userSource.getUser().id, 0, DBPhotoType.DRIVER_PHOTO)?.status == DBPhotoInspectionStatus.COMPLETE
        }
    }
}
