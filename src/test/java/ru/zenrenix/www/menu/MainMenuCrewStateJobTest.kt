/*
 * Checks that the main menu presenter sends a picked crew state and, on finish, sends the shift
 * finish, in that order. The model is built from proxies that log those two calls and answer every
 * other call with a neutral value by return type. That lets the real MainMenuModel and
 * repositories run with no network.
 */
package ru.zenrenix.www.menu

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Proxy
import java.util.Optional
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import ru.zenrenix.www.core.data.network.crewsettings.CrewGroupSettingsNetwork
import ru.zenrenix.www.core.data.network.waybill.WaybillNetwork
import ru.zenrenix.www.core.data.repository.CrewGroupRepository
import ru.zenrenix.www.core.data.repository.WaybillRepository
import ru.zenrenix.www.menu.mainmenu.data.MainMenuRepository
import ru.zenrenix.www.menu.mainmenu.domain.MainMenuModel
import ru.zenrenix.www.menu.mainmenu.presentation.MainMenuPresenter
import ru.zenrenix.www.messages.MessagesTestKit

/**
 * The main menu's state row: a picked crew state goes to the server as that state; the finish
 * entry (and the exit, which finishes the shift first) sends the shift finish instead.
 */
class MainMenuCrewStateJobTest {

    private val sent = mutableListOf<String>()

    /**
     * Streams that never emit keep the model from reacting to anything else. Primitive return
     * types get zero or false, because a proxy returning null for a primitive throws
     * NullPointerException.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> fake(type: Class<T>): T = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, args ->
        when (method.name) {
            "sendCrewState" -> { sent += "state ${args[0]}"; return@newProxyInstance Unit }
            "sendFinishShift" -> { sent += "finish shift"; return@newProxyInstance Unit }
        }
        when (method.returnType) {
            Observable::class.java -> Observable.never<Any>()
            Completable::class.java -> Completable.never()
            Single::class.java -> Single.never<Any>()
            Optional::class.java -> Optional.empty<Any>()
            String::class.java -> ""
            java.lang.Boolean.TYPE -> false
            java.lang.Integer.TYPE -> 0
            java.lang.Long.TYPE -> 0L
            java.lang.Float.TYPE -> 0f
            java.lang.Double.TYPE -> 0.0
            else -> null
        }
    } as T

    @Before
    fun setUp() = MessagesTestKit.install()

    @Test
    fun pickedStateIsSentAndFinishEndsTheShift() {
        // All three collaborators are proxies, so a call to either logged method from any of them
        // lands in sent.
        val model = MainMenuModel(
            MessagesTestKit,
            fake(MainMenuRepository::class.java),
            CrewGroupRepository(fake(CrewGroupSettingsNetwork::class.java)),
            WaybillRepository(fake(WaybillNetwork::class.java))
        )
        val presenter = MainMenuPresenter(model)

        presenter.onCrewStateSelected(2)
        presenter.onFinishShiftClick()

        // The state must go out before the finish, matching the order of the two presenter calls.
        assertEquals(listOf("state 2", "finish shift"), sent)
    }
}
