package ru.zenrenix.www.mainactivity

import java.io.EOFException
import org.junit.After
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrenix.www.core.data.network.DriverControlNetworkImpl
import ru.zenrenix.www.core.data.preferences.AppPreferenceImpl
import ru.zenrenix.www.mainactivity.presentation.MainActivityPresenter
import ru.zenrenix.www.mainactivity.presentation.MainActivityView
import ru.zenrenix.www.menu.profile.data.ProfileRepositoryImpl
import ru.zenrenix.www.menu.profile.domain.ProfileModel
import ru.zenrenix.www.messages.MessagesTestKit
import ru.zenrenix.www.messages.MessagesTestKit.none
import org.junit.Rule
import ru.zenrenix.www.Network.PlayedServer

/**
 * Signing out in the profile reaches the main screen, which ends the connection to the server.
 */
@RunWith(RobolectricTestRunner::class)
class SignOutJobTest {

    private val database = MessagesTestKit.database()
    @get:Rule
    val played = PlayedServer()
    private val network = played.network

    @After
    fun tearDown() = database.close()

    @Test
    fun signOutEndsTheConnection() {
        MessagesTestKit.install()
        val peer = played.start()
        peer.socket.soTimeout = 5_000
        val driverControl = DriverControlNetworkImpl(network)
        val appPreference = AppPreferenceImpl(MessagesTestKit.context)
        val model = mainScreenModel(mainScreenRepository(database, appPreference, driverControl = driverControl))
        val interactor = mainScreenInteractor { name, _ ->
            when (name) {
                "observeOnExitAccount" -> model.observeOnExitAccount()
                "onExitAccount" -> model.onExitAccount()
                else -> null
            }
        }
        MainActivityPresenter(interactor).attachView(none<MainActivityView>())
        val profile = ProfileModel(MessagesTestKit, ProfileRepositoryImpl(
            driverControl, appPreference, none(), database.profileDao, none(), database.photoInspectionDao, none(),
            MessagesTestKit.userSource(database), database.profileRemotePhotoDao, none(), database.currentOrderDao
        ))

        profile.exitAccount()
        // the server's end reads what the app sent, then the end of the connection
        assertThrows(EOFException::class.java) { peer.readUntil(-1) }
    }
}
