/*
 * Runs the main screen's presenter and model against the PlayedServer rule's server. Real network
 * classes share the rule's network, and a MessagesTestKit database is closed after each test. The
 * first test signs out from ProfileModel and expects the server side to see the socket close. The
 * second moves the first server port to a fresh loopback socket and expects a sign-in message
 * there after restart. The third feeds shift-state packets and checks the order of view calls from
 * the first showNeedRestart on.
 */
package ru.zenrenix.www.mainactivity

import java.io.EOFException
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrenix.www.core.data.network.AppNetworkImpl
import ru.zenrenix.www.core.data.network.DriverControlNetworkImpl
import ru.zenrenix.www.core.data.network.ShiftNetworkImpl
import ru.zenrenix.www.core.data.preferences.AppPreferenceImpl
import ru.zenrenix.www.core.data.repository.ConnectionRepository
import ru.zenrenix.www.core.data.repository.ShiftRepository
import ru.zenrenix.www.mainactivity.domain.MainActivityModel
import ru.zenrenix.www.mainactivity.presentation.MainActivityPresenter
import ru.zenrenix.www.mainactivity.presentation.MainActivityView
import ru.zenrenix.www.menu.profile.data.ProfileRepositoryImpl
import ru.zenrenix.www.menu.profile.domain.ProfileModel
import ru.zenrenix.www.messages.MessagesTestKit
import ru.zenrenix.www.messages.MessagesTestKit.Packet
import ru.zenrenix.www.messages.MessagesTestKit.none
import org.junit.Rule
import ru.zenrenix.www.Network.PlayedServer
import ru.zenrenix.www.Network.ServerPeer
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.consts.Consts

/**
 * Signing out in the profile reaches the main screen, which ends the connection to the server; OK on the
 * restart message after a changed port signs in on the server now set; on shift that message outlasts the
 * one-button screen that the finished shift brings.
 */
@RunWith(RobolectricTestRunner::class)
class SignOutJobTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own database, which
     * tearDown closes.
     */
    private val database = MessagesTestKit.database()
    @get:Rule
    val played = PlayedServer()
    /**
     * Taken from the rule once, so every network class built in a test talks over the same network
     * as the played server.
     */
    private val network = played.network

    @After
    fun tearDown() = database.close()

    @Test
    fun signOutEndsTheConnection() {
        MessagesTestKit.install()
        val peer = played.start()
        // A 5-second read timeout makes readUntil fail instead of hanging if the app never closes
        // the connection.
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
        // The interactor routes only the two exit-account calls to the model, so attaching wires
        // the presenter to the sign-out event and nothing else.
        MainActivityPresenter(interactor).attachView(none<MainActivityView>())
        val profile = ProfileModel(MessagesTestKit, ProfileRepositoryImpl(
            driverControl, appPreference, none(), database.profileDao, none(), database.photoInspectionDao, none(),
            MessagesTestKit.userSource(database), database.profileRemotePhotoDao, none(), database.currentOrderDao
        ))

        // Sign-out must travel from the profile to the main screen's model and then close the
        // connection, which is checked from the server end.
        profile.exitAccount()
        // the server's end reads what the app sent, then the end of the connection
        assertThrows(EOFException::class.java) { peer.readUntil(-1) }
    }

    @Test
    fun restartAfterThePortChangedSignsInOnTheNewServer() {
        MessagesTestKit.install()
        val model = mainScreenModel(mainScreenRepository(database, AppPreferenceImpl(MessagesTestKit.context)))
        val presenter = MainActivityPresenter(mainScreenInteractor { name, _ -> if (name == "onRestartApplication") model.onRestartApplication() else null })
        presenter.attachView(none<MainActivityView>())
        // Port 0 takes any free port, and the 10-second accept timeout makes accept fail instead
        // of hanging if the app never connects.
        val moved = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).apply { soTimeout = 10_000 }
        // signed in: each connection signs in (a sign-in screen may have turned that off)
        network.setNeedAuth(true)
        // the old server's connection stays open
        played.start().socket.use {
            // The port changes while the old connection is still open inside use.
            Preferences.setServerPort1(moved.localPort.toString())

            // OK on the restart message
            presenter.onRestartApplication()
            // Reads from the new server until a message with the MSGID_AUTH id arrives.
            ServerPeer(moved.accept()).readUntil(Consts.MSGID_AUTH.toInt())
        }
        moved.close()
    }

    @Test
    fun onShiftTheRestartMessageOutlastsTheFinishedShift() {
        MessagesTestKit.install()
        played.start()
        val appPreference = AppPreferenceImpl(MessagesTestKit.context)
        val shiftNetwork = ShiftNetworkImpl(network)
        val appNetwork = AppNetworkImpl(network)
        // Real connection and shift repositories let the shift packets and the settings change
        // below reach the model's state.
        val model = MainActivityModel(
            MessagesTestKit, none(), none(), none(), mainScreenRepository(database, appPreference, shiftNetwork = shiftNetwork),
            ConnectionRepository(appNetwork, none()), ShiftRepository(shiftNetwork, appNetwork, appPreference), none(), none()
        )
        // Routes the state and the four observables the presenter subscribes to to the model;
        // every other call gets nothing.
        val presenter = MainActivityPresenter(mainScreenInteractor { name, _ ->
            when (name) {
                "observeState" -> model.observeState()
                "getState" -> model.state
                "observeIsNetworkConnected" -> model.observeIsNetworkConnected()
                "observeShiftInfo" -> model.observeShiftInfo()
                "observeConnectSettingsChanged" -> model.observeConnectSettingsChanged()
                else -> null
            }
        })
        val shown = mutableListOf<String>()
        presenter.attachView(mainScreenView { name, _ -> shown += name })
        // on shift: [shift id][on shift][can start][can finish without coordinates]
        shiftNetwork.receiveShiftState(Packet().i(1).b(1).b(1).b(1).get())

        // A changed port while on shift brings the first showNeedRestart.
        Preferences.setServerPort1("7999")
        // the server's answer to the finish-shift request
        shiftNetwork.receiveShiftState(Packet().i(0).b(0).b(1).b(1).get())
        // Cleanup runs before the assertion, so the changed port is reset even when the assertion
        // fails.
        presenter.onDestroy()
        Preferences.resetChangedPreferences()
        // dropWhile skips the view calls made before the first showNeedRestart; the restart
        // message must come again after the one-button screen of the finished shift.
        assertEquals(listOf("showNeedRestart", "showOneButtonFragment", "showNeedRestart"), shown.dropWhile { it != "showNeedRestart" })
    }
}
