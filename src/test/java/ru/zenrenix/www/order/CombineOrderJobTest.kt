package ru.zenrenix.www.order

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commitNow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.Optional
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.Network.RecordingNetwork
import ru.zenrenix.www.Orders
import ru.zenrenix.www.aboutapplication.presentation.AboutApplicationActivity
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.network.NetworkProvider
import ru.zenrenix.www.core.data.network.order.OrderAcceptResult
import ru.zenrenix.www.core.data.network.order.OrderNetwork
import ru.zenrenix.www.core.data.network.order.OrderNetworkImpl
import ru.zenrenix.www.core.data.network.order.OrderSettingsNetworkImpl
import ru.zenrenix.www.core.data.network.order.OrderSettingsResponse
import ru.zenrenix.www.core.data.network.order.receiveOrderUniMessage
import ru.zenrenix.www.core.data.network.refusereason.RefuseReasonNetworkImpl
import ru.zenrenix.www.core.data.network.taximeter.TaximeterNetwork
import ru.zenrenix.www.core.data.preferences.AppPreferenceImpl
import ru.zenrenix.www.core.presentation.order.OrderCategoryParcelable
import ru.zenrenix.www.core.presentation.view.SliderButtonView
import ru.zenrenix.www.core.presentation.view.TimeOutButtonView
import ru.zenrenix.www.core.presentation.map.MapNavigatorType
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter
import ru.zenrenix.www.order.combineorder.data.toCombineOrder
import ru.zenrenix.www.order.combineorder.data.toCombineOrderDelayedAccept
import ru.zenrenix.www.order.combineorder.domain.CombineOrderModel
import ru.zenrenix.www.order.combineorder.domain.CombineOrderRepository
import ru.zenrenix.www.order.combineorder.presentation.CombineOrderFragment
import ru.zenrenix.www.order.combineorder.presentation.CombineOrderMainFragment
import ru.zenrenix.www.order.combineorder.presentation.CombineOrderViewModel
import ru.zenrenix.www.order.controller.order.toOrderSettingsEntity
import ru.zenrenix.www.order.core.data.OrderNetworkSourceImpl
import ru.zenrenix.www.order.core.data.toOrderSettings
import ru.zenrenix.www.order.core.domain.NavigatorSettings
import ru.zenrenix.www.order.core.domain.OrderCategory
import ru.zenrenix.www.mainactivity.presentation.MainActivity
import ru.zenrenix.www.messages.MessagesTestKit
import ru.zenrenix.www.service.TMService
import ru.zenrenix.www.service.TaximeterJobsTest

/**
 * A combined order of the free list opens on the combined-order screen with its parts: page 0 is
 * the whole order, page n its n-th part, also when the card comes back from the back stack. A part's passed stop is marked on the card alone, and
 * with the taximeter in use the finish (after the card's or the at-place window's On my way too) hands the order to the taximeter, whose bill ends it.
 * With "Start the navigator automatically" on, the current combined order starts it once a taking,
 * however often its card opens. With another order current, a combined order of the free list
 * only goes into the driver's queue, and its card closes once; there its card offers the confirm until the order is confirmed,
 * and the refusal while the queue's refuse seconds last.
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
    fun theFinishAfterTheCardsOnMyWayOpensTheTaximeter() {
        val (_, finished) = finishAfter { model, _ -> model.moveToAddress().blockingAwait() }
        assertEquals(ru.zenrenix.www.R.id.regularOrderTaximeterFragment, finished)
    }

    @Test
    fun theFinishAfterTheWindowsOnMyWayOpensTheTaximeter() {
        val shown = finishAfter { _, taximeter ->
            Orders.onClickMovingToSourceAddress(Orders.getCurrentOrder())   // it puts the order inside, the server answers state 6
            taximeter.receiveTaximeterInsideState()
        }
        assertEquals(ru.zenrenix.www.R.id.currentCombineOrderFragment to ru.zenrenix.www.R.id.regularOrderTaximeterFragment, shown)
    }

    /** Combined 503 on the main screen: [onMyWay], then, its parts done on the card, Finish the order; the screen after each. */
    private fun finishAfter(onMyWay: (CombineOrderModel, TaximeterNetwork) -> Unit): Pair<Int?, Int?> {
        RxAndroidPlugins.reset()                        // the screens render on the main looper, not on an earlier class's trampoline
        TaximeterJobsTest.orderInProgress(inside = false) { id = 503; isCombinedOrders = true }
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val taximeter = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), NetworkProvider::class.java).getTaximeterNetwork()
        // the server confirms On my way, and answers the client inside with its state 6, as Network hands it on
        val server = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OrderNetwork::class.java)) { _, method, _ ->
            if (method.name == "sendMoveToAddress") Completable.complete() else Completable.fromAction { taximeter.receiveTaximeterInsideState() }
        } as OrderNetwork
        val source = OrderNetworkSourceImpl(server)
        val model = CombineOrderModel(MessagesTestKit, Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CombineOrderRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "moveToAddress" -> source.moveToAddress(503, true)
                "observeIsUsedTaximeter" -> Observable.just(true)
                "clientInside" -> source.clientInside(503, 0)
                else -> null
            }
        } as CombineOrderRepository)
        val screens = host.supportFragmentManager.findFragmentById(ru.zenrenix.www.R.id.main_activity_fragment_container_view) as NavHostFragment

        onMyWay(model, taximeter)
        shadowOf(Looper.getMainLooper()).idle()
        val shown = screens.navController.currentDestination?.id
        model.finishOrder().blockingAwait()
        shadowOf(Looper.getMainLooper()).idle()
        return shown to screens.navController.currentDestination?.id
    }

    @Test
    fun aCombinedOrderOfFreeGoesIntoTheQueueWhileAnotherIsCurrent() {
        val asked = mutableListOf<String>()
        val viewModel = viewModelOf503(OrderCategoryParcelable.CategoryFreeParcelable) { name ->
            when (name) {
                "observeIsCurrentOrderExist" -> Observable.just(true)
                "inQueueOrder", "inQueueOrderConfirm" -> Completable.complete().also { asked += name }
                else -> null
            }
        }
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

    @Test
    fun aQueuedCombinedOrdersCardHidesItsConfirmOnceConfirmedAndOffersRefuse() {
        RxAndroidPlugins.reset()                        // the card renders on the main looper, not on an earlier class's trampoline
        val network = RecordingNetwork()
        val settings = OrderSettingsNetworkImpl(network)
        val orders = OrderNetworkImpl(network, settings)
        orders.sendInQueueOrder(503).subscribe({}, {})      // the driver puts it into his queue
        val queue = OrderListTest.Packet().b(3).i(0).b(3).i(1).order(503, "Moscow, Lubyanka 2", "Moscow, Kurskaya 1", parts = 2)
        receiveOrderUniMessage(orders, settings, RefuseReasonNetworkImpl(network), Consts.UNI_EXTRA_SUBSCRIBED_ORDERS_CHANGES, queue.bytes(), "UTF-8")
        val viewModel = viewModelOf503(OrderCategoryParcelable.CategoryMyQueueParcelable) { name ->
            when (name) {
                "observeCombineOrder" -> orders.observeMyQueueOrder(503).map { order -> order.map { it.toCombineOrder(false, "City", "", emptyList(), "", 4, emptyList()) } }
                "observeOrderSettings" -> Observable.just(
                    OrderSettingsResponse(isEnabledRefuseOrdersInQueue = true, refuseSecondsOrderInQueue = 60).toOrderSettingsEntity(101, false, false).toOrderSettings()
                )
                // the server's answer to the card's confirm
                "inQueueOrderConfirm" -> Completable.fromAction { orders.receiveIsOrderConfirmedInMyQueue(OrderListTest.Packet().i(503).b(1).bytes()) }
                "getUseRefuseButton" -> true
                else -> null
            }
        }
        val (host, card) = cardOf(viewModel)
        host.start().resume().visible()
        val end = System.currentTimeMillis() + 20_000
        val idleUntil = { done: () -> Boolean -> while (!done() && System.currentTimeMillis() < end) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        val confirm = { card.requireView().findViewById<SliderButtonView?>(ru.zenrenix.www.order.R.id.button_slider) }
        val refuse = card.requireView().findViewById<View>(ru.zenrenix.www.order.R.id.button_refuse)
        // the main page of the order's parts opens with the order
        idleUntil { (confirm()?.getChildAt(0) as TextView?)?.text?.isNotEmpty() == true }

        val shown = mutableListOf((confirm()!!.getChildAt(0) as TextView).text.toString())
        confirm()!!.performClick()
        idleUntil { viewModel.state.value!!.order.map { it.isConfirmedInMyQueue }.orElse(false) }
        shown += listOf((confirm()!!.parent as View).isVisible, refuse.isVisible).toString()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(listOf("Put in my queue", "[false, true]", "false"), shown + refuse.isVisible.toString())
    }

    @Test
    fun theCardOfACombinedOrderPutIntoTheQueueLeavesOnce() {
        RxAndroidPlugins.reset()                        // the card renders on the main looper, not on an earlier class's trampoline
        val viewModel = viewModelOf503(OrderCategoryParcelable.CategoryFreeParcelable) { name ->
            when (name) {
                // the server takes the queued order off the free list
                "inQueueOrder" -> Completable.fromAction {
                    val freeList = OrderListTest.Packet().b(1).i(0).b(3).i(0)
                    receiveOrderUniMessage(orderNetwork, settingsNetwork, RefuseReasonNetworkImpl(network), Consts.UNI_EXTRA_SUBSCRIBED_ORDERS_CHANGES, freeList.bytes(), "UTF-8")
                }
                else -> null
            }
        }
        val (host, card) = cardOf(viewModel)
        val routed = mutableListOf<String>()
        card.mainActivityRouter = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MainActivityRouter::class.java)) { _, method, _ ->
            routed += method.name
            null
        } as MainActivityRouter
        host.start().resume().visible()
        receiveOrder503()
        MessagesTestKit.awaitUntil { viewModel.state.value?.order?.isPresent == true }

        viewModel.onInQueueClick()
        MessagesTestKit.awaitUntil { viewModel.state.value?.isInProgress == false && routed.isNotEmpty() }
        // one back to the list: a back more would take the list off the screens below it
        assertEquals(listOf("back"), routed)
    }

    @Test
    fun theCardBackFromTheBackStackShowsItsPagesAgain() {
        RxAndroidPlugins.reset()                        // the card renders on the main looper, not on an earlier class's trampoline
        val (host, card) = cardOf(viewModelOf503(OrderCategoryParcelable.CategoryFreeParcelable) { null })
        host.start().resume().visible()
        receiveOrder503()
        val pages = { card.requireView().findViewById<ViewPager2>(ru.zenrenix.www.order.R.id.view_pager).adapter?.itemCount }
        MessagesTestKit.awaitUntil { pages() == 3 }

        // another screen over the card takes its view, and back gives it a new one
        host.get().supportFragmentManager.commitNow { detach(card) }
        host.get().supportFragmentManager.commitNow { attach(card) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, pages())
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
                "getUseRefuseButton" -> false
                "isNavigatorToAutoStart" -> AppPreferenceImpl(RuntimeEnvironment.getApplication()).isNavigatorToAutoStart(args[0] as Int)
                else -> Observable.never<Any>()
            }
        } as CombineOrderRepository

    /** The card's view model of order 503 in [category]: [answer] gives a call's result by its name; where it gives null, the listed order's. */
    private fun viewModelOf503(category: OrderCategoryParcelable, answer: (String) -> Any?): CombineOrderViewModel {
        val listed = listedOrder503(false)
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CombineOrderRepository::class.java)) { _, method, args ->
            answer(method.name) ?: method.invoke(listed, *args.orEmpty())
        } as CombineOrderRepository
        return CombineOrderViewModel(
            SavedStateHandle(mapOf("ARGUMENT_ORDER_ID" to 503, "ARGUMENT_ORDER_CATEGORY" to category)),
            CombineOrderModel(MessagesTestKit, repository)
        )
    }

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

    /** The card's map navigator registers with its host before the host starts; the card holds the view model that its pages share. */
    private fun cardOf(viewModel: CombineOrderViewModel): Pair<ActivityController<AboutApplicationActivity>, CombineOrderFragment> {
        val host = Robolectric.buildActivity(AboutApplicationActivity::class.java).create()
        val card = CombineOrderFragment()
        host.get().supportFragmentManager.commitNow { add(android.R.id.content, card) }
        ViewModelProvider(card, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = viewModel as T
        })[CombineOrderViewModel::class.java]
        return host to card
    }

    @Test
    fun aDelayedAcceptCountsDownItsSecondsWithoutASecondAccept() {
        val card = delayedAcceptCardOf503 { firstRequestInfo503(); orderNetwork.receiveAcceptOrderResult(OrderAcceptResult(503, true, "")) }
        val waiting = card.requireView().findViewById<TimeOutButtonView>(ru.zenrenix.www.order.R.id.text_waiting_order_accept)
        val shown = listOf(waiting.isTimeOutActive, card.requireView().findViewById<View>(ru.zenrenix.www.order.R.id.layout_button_slider).isVisible)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(listOf(true, false, false), shown + waiting.isTimeOutActive)
    }

    @Test
    fun aDelayedAcceptAnsweredBeforeItsFirstRequestInfoCountsDownOnceItComes() {
        val card = delayedAcceptCardOf503 { orderNetwork.receiveAcceptOrderResult(OrderAcceptResult(503, true, "")) }
        firstRequestInfo503()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, card.requireView().findViewById<TimeOutButtonView>(ru.zenrenix.www.order.R.id.text_waiting_order_accept).isTimeOutActive)
    }

    /** Order 503's card of the free list with the delayed accept on (60 s), its Accept tapped; [answer] is the server's at once. */
    private fun delayedAcceptCardOf503(answer: () -> Unit): CombineOrderFragment {
        RxAndroidPlugins.reset()                        // the card renders on the main looper, not on an earlier class's trampoline
        val viewModel = viewModelOf503(OrderCategoryParcelable.CategoryFreeParcelable) { name ->
            when (name) {
                "observeOrderSettings" -> Observable.just(
                    OrderSettingsResponse(isUseDelayedAccept = true, delayedAcceptTime = 60).toOrderSettingsEntity(101, false, false).toOrderSettings()
                )
                "observeDelayedAcceptOrder" -> orderNetwork.observeFreeOrders().map { list ->
                    Optional.ofNullable(list.find { it.orderId == 503 && it.driverSentOrderAcceptRequest }).map { it.toCombineOrderDelayedAccept() }
                }
                "acceptOrder" -> Completable.fromAction { answer() }
                else -> null
            }
        }
        val (host, card) = cardOf(viewModel)
        host.start().resume().visible()
        receiveOrder503()
        val accept = { card.requireView().findViewById<SliderButtonView?>(ru.zenrenix.www.order.R.id.button_slider) }
        MessagesTestKit.awaitUntil { (accept()?.getChildAt(0) as TextView?)?.text?.toString() == "Accept the order" }
        accept()!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return card
    }

    /** The server's first-request info of order 503: [int count][int order id][int first request, epoch s][bool sent]. */
    private fun firstRequestInfo503() =
        orderNetwork.receiveOrderLastInfo(OrderListTest.Packet().i(1).i(503).i((System.currentTimeMillis() / 1000).toInt()).b(1).bytes())
}
