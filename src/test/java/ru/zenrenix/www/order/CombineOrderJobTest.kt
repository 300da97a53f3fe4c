package ru.zenrenix.www.order

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.commitNow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.Completable
import io.reactivex.Observable
import java.lang.reflect.Proxy
import java.util.Optional
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.Network.RecordingNetwork
import ru.zenrenix.www.aboutapplication.presentation.AboutApplicationActivity
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.network.NetworkProvider
import ru.zenrenix.www.core.data.network.order.OrderNetworkImpl
import ru.zenrenix.www.core.data.network.order.OrderSettingsNetworkImpl
import ru.zenrenix.www.core.data.network.order.receiveOrderUniMessage
import ru.zenrenix.www.core.data.network.refusereason.RefuseReasonNetworkImpl
import ru.zenrenix.www.core.data.preferences.AppPreferenceImpl
import ru.zenrenix.www.core.presentation.order.OrderCategoryParcelable
import ru.zenrenix.www.core.presentation.view.SliderButtonView
import ru.zenrenix.www.core.presentation.map.MapNavigatorType
import ru.zenrenix.www.order.combineorder.data.toCombineOrder
import ru.zenrenix.www.order.combineorder.domain.CombineOrderModel
import ru.zenrenix.www.order.combineorder.domain.CombineOrderRepository
import ru.zenrenix.www.order.combineorder.presentation.CombineOrderMainFragment
import ru.zenrenix.www.order.combineorder.presentation.CombineOrderViewModel
import ru.zenrenix.www.order.core.data.OrderNetworkSourceImpl
import ru.zenrenix.www.order.core.domain.NavigatorSettings
import ru.zenrenix.www.order.core.domain.OrderCategory
import ru.zenrenix.www.messages.MessagesTestKit
import ru.zenrenix.www.service.TMService

/**
 * A combined order of the free list opens on the combined-order screen with its parts: page 0 is
 * the whole order, page n its n-th part. A part's passed stop is marked on the card alone, and
 * with the taximeter in use the finish hands the order to the taximeter, whose bill ends it.
 * With "Start the navigator automatically" on, the current combined order starts it once a taking,
 * however often its card opens. With another order current, a combined order of the free list
 * only goes into the driver's queue.
 */
@RunWith(RobolectricTestRunner::class)
class CombineOrderJobTest {

    private val network = Network.getInstance()
    private val settingsNetwork = OrderSettingsNetworkImpl(network)
    private val orderNetwork = OrderNetworkImpl(network, settingsNetwork)

    @Test
    fun aCombinedOrderShowsItsParts() {
        val model = CombineOrderModel(MessagesTestKit, listedOrder503(false))
        model.setOrder(503, OrderCategory.CategoryFree)
        model.observeOrder().subscribe()
        receiveOrder503()

        val order = model.state.order.get()
        assertEquals(503, order.remoteId)
        assertEquals(listOf(5030, 5031), order.parts.map { it.remoteId })
        model.setCurrentPart(2)
        assertEquals(5031, model.state.currentPart.get().remoteId)
        model.setCurrentPart(0)
        assertEquals(false, model.state.currentPart.isPresent)
    }

    @Test
    fun theCurrentOrderStartsTheNavigatorOnce() {
        val viewModel = CombineOrderViewModel(SavedStateHandle(mapOf("ARGUMENT_ORDER_ID" to 503)), CombineOrderModel(MessagesTestKit, listedOrder503(true)))
        receiveOrder503()
        shadowOf(Looper.getMainLooper()).idle()
        val state = viewModel.state.value!!
        val started = listOf(viewModel.isNavigatorToStart(state), viewModel.isNavigatorToStart(state))

        // My order opens the card again; then the server ends it (refused) and it is taken again
        val again = CombineOrderViewModel(SavedStateHandle(mapOf("ARGUMENT_ORDER_ID" to 503)), CombineOrderModel(MessagesTestKit, listedOrder503(true)))
        shadowOf(Looper.getMainLooper()).idle()
        val openedAgain = again.isNavigatorToStart(again.state.value!!)
        Robolectric.buildService(TMService::class.java).create()
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), NetworkProvider::class.java).getTaximeterNetwork().receiveTerminateOrder()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true, false, false, true), started + openedAgain + again.isNavigatorToStart(again.state.value!!))
    }

    @Test
    fun aPassedStopIsMarkedWithoutTellingTheServer() {
        val network = RecordingNetwork()
        val model = CombineOrderModel(MessagesTestKit, partActions(network))

        model.setOrderPartStopChecked(5031).blockingAwait()
        assertEquals(setOf(5031), model.state.orderPartStopChecked)
        assertEquals(0, network.uniPayloads.size)
    }

    @Test
    fun theFinishWithTheTaximeterInUseGoesToTheTaximeter() {
        val network = RecordingNetwork()

        CombineOrderModel(MessagesTestKit, partActions(network)).finishOrder().subscribe({}, {})
        assertEquals(listOf(Consts.MSGID_INSIDE), network.messageIds)
    }

    @Test
    fun aCombinedOrderOfFreeGoesIntoTheQueueWhileAnotherIsCurrent() {
        val asked = mutableListOf<String>()
        val listed = listedOrder503(false)
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CombineOrderRepository::class.java)) { _, method, args ->
            when (method.name) {
                "observeIsCurrentOrderExist" -> Observable.just(true)
                "inQueueOrder", "inQueueOrderConfirm" -> Completable.complete().also { asked += method.name }
                else -> method.invoke(listed, *args.orEmpty())
            }
        } as CombineOrderRepository
        val viewModel = CombineOrderViewModel(
            SavedStateHandle(mapOf("ARGUMENT_ORDER_ID" to 503, "ARGUMENT_ORDER_CATEGORY" to OrderCategoryParcelable.CategoryFreeParcelable)),
            CombineOrderModel(MessagesTestKit, repository)
        )
        // the combined-order screen holds the view model that its main page shares
        val screen = Fragment()
        Robolectric.buildActivity(AboutApplicationActivity::class.java).setup().get().supportFragmentManager.commitNow { add(screen, "order") }
        ViewModelProvider(screen, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = viewModel as T
        })[CombineOrderViewModel::class.java]
        val main = CombineOrderMainFragment.newInstance()
        screen.childFragmentManager.commitNow { add(main, "main") }
        receiveOrder503()
        shadowOf(Looper.getMainLooper()).idle()

        val button = main.requireView().findViewById<SliderButtonView>(ru.zenrenix.www.order.R.id.button_slider)
        assertEquals("Into queue", (button.getChildAt(0) as TextView).text.toString())
        button.performClick()
        assertEquals(listOf("inQueueOrder"), asked)
    }

    /** Order 503 of the free list, as the screen's order of any category. */
    private fun listedOrder503(isAutoStartNavigator: Boolean) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CombineOrderRepository::class.java)) { _, method, args ->
            when (method.name) {
                "observeCombineOrder", "observeCurrentOrder" -> orderNetwork.observeFreeOrders().map { list ->
                    Optional.ofNullable(list.find { it.orderId == 503 })
                        .map { it.toCombineOrder(false, "City", "", emptyList(), "", 4, emptyList()) }
                }
                "getNavigatorSettings" -> NavigatorSettings(isAutoStartNavigator, MapNavigatorType.values().first(), isAutoStartNavigator)
                "getTariffScriptButtons" -> emptyList<Any>()
                "isNavigatorToAutoStart" -> AppPreferenceImpl(RuntimeEnvironment.getApplication()).isNavigatorToAutoStart(args[0] as Int)
                else -> Observable.never<Any>()
            }
        } as CombineOrderRepository

    private fun receiveOrder503() {
        val packet = OrderListTest.Packet().b(1).i(0).b(3).i(1).order(503, "Moscow, Lubyanka 2", "Moscow, Kurskaya 1", parts = 2)
        receiveOrderUniMessage(
            orderNetwork, settingsNetwork, RefuseReasonNetworkImpl(network),
            Consts.UNI_EXTRA_SUBSCRIBED_ORDERS_CHANGES, packet.bytes(), "UTF-8"
        )
    }

    /** The order's actions go to the order source over the given network; the taximeter is in use. */
    private fun partActions(network: RecordingNetwork): CombineOrderRepository {
        val orderNetworkSource = OrderNetworkSourceImpl(OrderNetworkImpl(network, OrderSettingsNetworkImpl(network)))
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CombineOrderRepository::class.java)) { _, method, args ->
            when (method.name) {
                "setOrderPartStopChecked" -> orderNetworkSource.setOrderPartStopChecked(args[0] as Int)
                "observeIsUsedTaximeter" -> Observable.just(true)
                "clientInside" -> orderNetworkSource.clientInside(args[0] as Int, 0)
                "finishOrder" -> orderNetworkSource.finishOrder()
                else -> null
            }
        } as CombineOrderRepository
    }
}
