/*
 * Asks the profile model to delete the account, checks the one request the recording network got,
 * then feeds a result packet straight into the driver-control network and checks both the model's
 * result stream and its state. Dependencies this path should not reach are proxies that throw on
 * any call, so an unexpected call fails the test and names the method.
 */
package ru.zenrenix.www.menu

import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrenix.www.Network.RecordingNetwork
import ru.zenrenix.www.core.data.network.DriverControlNetworkImpl
import ru.zenrenix.www.core.data.preferences.AppPreferenceImpl
import ru.zenrenix.www.menu.profile.data.ProfileRepositoryImpl
import ru.zenrenix.www.menu.profile.domain.ProfileModel
import ru.zenrenix.www.messages.MessagesTestKit
import ru.zenrenix.www.messages.MessagesTestKit.Packet

/**
 * Deleting the account from the profile asks the server, and the server's success marks the driver
 * deleted.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileDeleteAccountJobTest {

    private val database = MessagesTestKit.database()
    private val network = RecordingNetwork()
    /**
     * Wraps the same recording network, so its outgoing request lands in network.sent and the test
     * can call its receive method directly.
     */
    private val driverControl = DriverControlNetworkImpl(network)

    @Before
    fun setUp() = MessagesTestKit.install()

    @After
    fun tearDown() = database.close()

    /**
     * A dynamic proxy can only implement interfaces, so T must be one; every method throws with
     * its name.
     */
    private inline fun <reified T> notUsed(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> error("${method.name} is not used") } as T

    @Test
    fun deletionGoesToTheServerAndItsSuccessIsReported() {
        val repository = ProfileRepositoryImpl(
            driverControl, AppPreferenceImpl(MessagesTestKit.context), notUsed(), database.profileDao, notUsed(),
            database.photoInspectionDao, notUsed(), MessagesTestKit.userSource(database), database.profileRemotePhotoDao,
            notUsed(), database.currentOrderDao
        )
        val model = ProfileModel(MessagesTestKit, repository)
        val results = mutableListOf<Boolean>()
        // Subscribed before deleting so that the result emitted later is collected.
        model.observeDeleteAccountResult().subscribe { results += it }

        model.deleteAccount()
        // Comparing the whole list means exactly one request was sent, and nothing else.
        assertEquals(listOf("delete account"), network.sent)

        // DeleteAccountResultEnum.SUCCESS
        driverControl.receiveDeleteAccountResult(Packet().i(0).get())
        // The packet is a single little-endian int 0, so exactly one true is expected.
        assertEquals(listOf(true), results)
        // The same success also changes the model's state, not only the result stream.
        assertTrue(model.state.isDriverDeleted)
    }
}
