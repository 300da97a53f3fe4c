package ru.zenrenix.www.mainactivity

import io.reactivex.Completable
import io.reactivex.Observable
import java.io.EOFException
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.Network.ServerPeer
import ru.zenrenix.www.Network.startAgainst
import ru.zenrenix.www.core.data.network.DriverControlNetworkImpl
import ru.zenrenix.www.core.data.preferences.AppPreferenceImpl
import ru.zenrenix.www.mainactivity.data.MainActivityRepositoryImpl
import ru.zenrenix.www.mainactivity.domain.MainActivityInteractor
import ru.zenrenix.www.mainactivity.domain.MainActivityModel
import ru.zenrenix.www.mainactivity.presentation.MainActivityPresenter
import ru.zenrenix.www.mainactivity.presentation.MainActivityView
import ru.zenrenix.www.menu.profile.data.ProfileRepositoryImpl
import ru.zenrenix.www.menu.profile.domain.ProfileModel
import ru.zenrenix.www.messages.MessagesTestKit

/**
 * Signing out in the profile reaches the main screen, which ends the connection to the server.
 */
@RunWith(RobolectricTestRunner::class)
class SignOutJobTest {

    private val database = MessagesTestKit.database()
    private val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
    private val network = Network.getInstance()

    @After
    fun tearDown() {
        network.stopNetwork()
        server.close()
        database.close()
    }

    @Test
    fun signOutEndsTheConnection() {
        MessagesTestKit.install()
        startAgainst(network, server)
        val peer = ServerPeer(server.accept())
        peer.socket.soTimeout = 5_000
        val driverControl = DriverControlNetworkImpl(network)
        val appPreference = AppPreferenceImpl(MessagesTestKit.context)
        val mainRepository = MainActivityRepositoryImpl(
            none(), database.currentOrderDao, database.orderSettingsDao, none(), none(), none(), none(), none(), none(), none(),
            none(), appPreference, database.currentCombineOrderPartDao, none(), none(), none(), driverControl
        )
        val model = MainActivityModel(MessagesTestKit, none(), none(), none(), mainRepository, none(), none(), none(), none())
        val interactor = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MainActivityInteractor::class.java)) { _, method, _ ->
            when (method.name) {
                "observeOnExitAccount" -> model.observeOnExitAccount()
                "onExitAccount" -> model.onExitAccount()
                else -> when (method.returnType) {
                    Observable::class.java -> Observable.never<Any>()
                    Completable::class.java -> Completable.never()
                    else -> null
                }
            }
        } as MainActivityInteractor
        MainActivityPresenter(interactor).attachView(none<MainActivityView>())
        val profile = ProfileModel(MessagesTestKit, ProfileRepositoryImpl(
            driverControl, appPreference, none(), database.profileDao, none(), database.photoInspectionDao, none(),
            MessagesTestKit.userSource(database), database.profileRemotePhotoDao, none(), database.currentOrderDao
        ))

        profile.exitAccount()
        // the server's end reads what the app sent, then the end of the connection
        assertThrows(EOFException::class.java) { peer.readUntil(-1) }
    }

    /** Does nothing: an interface answers null, a class is built of such parts. */
    private inline fun <reified T> none(): T = none(T::class.java) as T

    private fun none(type: Class<*>): Any = if (type.isInterface) {
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args[0]
                else -> null
            }
        }
    } else {
        type.constructors.first().let { c -> c.newInstance(*c.parameterTypes.map { none(it) }.toTypedArray()) }
    }
}
