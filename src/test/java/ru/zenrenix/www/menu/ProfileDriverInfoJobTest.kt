/*
 * A played server supplies the network and a peer that pushes packets into the driver-info
 * network, which feeds ProfileRepositoryImpl and ProfileModel. The model's streams are subscribed
 * first, then the driver info and rating packets are sent and the model's state is read. Parts the
 * path does not use are do-nothing objects from none().
 */
package ru.zenrenix.www.menu

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.network.DriverInfoNetworkImpl
import ru.zenrenix.www.core.data.preferences.AppPreferenceImpl
import ru.zenrenix.www.menu.profile.data.ProfileRepositoryImpl
import ru.zenrenix.www.menu.profile.domain.ProfileModel
import ru.zenrenix.www.messages.MessagesTestKit
import ru.zenrenix.www.messages.MessagesTestKit.Packet
import org.junit.Rule
import ru.zenrenix.www.Network.PlayedServer
import ru.zenrenix.www.messages.MessagesTestKit.none

/**
 * The profile shows the driver's name, crew code and rating that the server sends after sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileDriverInfoJobTest {

    private val database = MessagesTestKit.database()
    @get:Rule
    val played = PlayedServer()
    private val network = played.network

    @After
    fun tearDown() = database.close()

    @Test
    fun nameCrewCodeAndRatingFromTheServerAreShown() {
        MessagesTestKit.install()
        val driverInfo = DriverInfoNetworkImpl(network, none())
        // The returned peer sends packets to driverInfo as the server would.
        val peer = played.start(driverInfo)
        val model = ProfileModel(MessagesTestKit, ProfileRepositoryImpl(
            none(), AppPreferenceImpl(MessagesTestKit.context), none(), database.profileDao, driverInfo, database.photoInspectionDao,
            none(), MessagesTestKit.userSource(database), database.profileRemotePhotoDao, none(), database.currentOrderDao
        ))
        // Neither subscription has a consumer, and the asserts read only model.state.
        model.observeDriverInfo().subscribe()
        model.observeRating().subscribe()

        // [short name length][short crew code length][name][crew code][short car length][short phone length][phone]
        val name = "Ivan Petrov".toByteArray()
        // With the 11-byte name, the header bytes are 11,0 then 2,0 (little-endian shorts), then
        // the name, then "17". The car and phone lengths are 0,0 each, so no phone bytes follow: 4
        // + 11 + 2 + 4 = 21 bytes.
        peer.sendUni(Consts.UNI_EXTRA_DRIVER_INFO.toInt(), Packet().b(name.size).b(0).b(2).b(0).get() + name + "17".toByteArray() +
                Packet().b(0).b(0).b(0).b(0).get())
        // The rating travels as the raw bits of 4.85f, so the exact-value assert below holds.
        peer.sendUni(Consts.UNI_EXTRA_RATING.toInt(), Packet().f(4.85f).get())
        // Waits on the rating, the later of the two packets; the name and code asserts expect the
        // earlier one to be applied by then.
        MessagesTestKit.awaitUntil { model.state.rating > 0f }

        assertEquals("Ivan Petrov", model.state.driverInfo.name)
        assertEquals("17", model.state.driverInfo.code)
        assertEquals(4.85f, model.state.rating)
    }
}
