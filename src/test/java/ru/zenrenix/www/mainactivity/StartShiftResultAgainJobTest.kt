package ru.zenrenix.www.mainactivity

import io.reactivex.Completable
import io.reactivex.Observable
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrenix.www.Network.RecordingNetwork
import ru.zenrenix.www.core.data.network.ShiftNetworkImpl
import ru.zenrenix.www.core.data.preferences.AppPreferenceImpl
import ru.zenrenix.www.mainactivity.data.MainActivityRepositoryImpl
import ru.zenrenix.www.mainactivity.domain.MainActivityInteractor
import ru.zenrenix.www.mainactivity.domain.MainActivityModel
import ru.zenrenix.www.mainactivity.presentation.MainActivityPresenter
import ru.zenrenix.www.messages.MessagesTestKit
import ru.zenrenix.www.messages.MessagesTestKit.Packet

/**
 * Each start-shift result the server sends is shown, also the same refusal a second time.
 */
@RunWith(RobolectricTestRunner::class)
class StartShiftResultAgainJobTest {

    private val database = MessagesTestKit.database()
    private val shown = mutableListOf<String>()

    @Before
    fun setUp() = MessagesTestKit.install()

    @After
    fun tearDown() = database.close()

    @Test
    fun theSameRefusalIsShownAgain() {
        val shiftNetwork = ShiftNetworkImpl(RecordingNetwork())
        val repository = MainActivityRepositoryImpl(
            none(), database.currentOrderDao, database.orderSettingsDao, none(), none(), shiftNetwork, none(), none(), none(), none(),
            none(), AppPreferenceImpl(MessagesTestKit.context), database.currentCombineOrderPartDao, none(), none(), none(), none()
        )
        val model = MainActivityModel(MessagesTestKit, none(), none(), none(), repository, none(), none(), none(), none())
        val interactor = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MainActivityInteractor::class.java)) { _, method, _ ->
            when (method.name) {
                "observeState" -> model.observeState()
                "getState" -> model.state
                "observeStartShiftResult" -> model.observeStartShiftResult()
                else -> when (method.returnType) {
                    Observable::class.java -> Observable.never<Any>()
                    Completable::class.java -> Completable.never()
                    else -> null
                }
            }
        } as MainActivityInteractor
        val view = mainScreenView { name, args -> if (name == "showStartShiftDialog") shown += "dialog ${args[0]} ${args[4]}" }
        MainActivityPresenter(interactor).attachView(view)

        // 11: DriverLowBalance, twice
        val refusal = Packet().i(11).str("Your balance is -150.").i(0).i(0).get()
        shiftNetwork.receiveStartShiftResult(refusal)
        shiftNetwork.receiveStartShiftResult(refusal)
        assertEquals(List(2) { "dialog DriverLowBalance Your balance is -150." }, shown)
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
