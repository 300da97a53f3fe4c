/*
 * Runs the order-filter editor and the saved-filter list end to end, against an in-memory Room
 * database and a RecordingNetwork, and checks what gets stored and which packets get sent. Both
 * tests first call makeFilterInTheEditor. It feeds the server's filter description into the
 * filters network and starts OrderFilterController, which sends a first packet. It then drives the
 * editor presenter through a proxy view that records the rendered rows, the value picker and every
 * other view call. The tests then read the database, or use waitFor on network.uniPayloads;
 * waitFor idles the main looper between checks. Setup sets the Rx main-thread scheduler to
 * trampoline, and tearDown resets it.
 */
package ru.zenrenix.www.orderfilters

import ru.zenrenix.www.order.OrderListTest.Packet
import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.zenrenix.www.Network.RecordingNetwork
import ru.zenrenix.www.core.data.database.AppDatabase
import ru.zenrenix.www.core.data.database.entity.UserEntity
import ru.zenrenix.www.core.data.network.LocaleSettingsNetworkImpl
import ru.zenrenix.www.core.data.network.OrderDistribsNetworkImpl
import ru.zenrenix.www.core.data.network.OrderFiltersNetworkImpl
import ru.zenrenix.www.core.data.network.ParkingNetworkImpl
import ru.zenrenix.www.core.data.network.shift.ShiftNetwork
import ru.zenrenix.www.core.data.orderfiltersdistrs.BaseContentValueResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.CollectionItemControlAction
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrContentItemResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrListItem
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFiltersEnum
import ru.zenrenix.www.core.data.preferences.AppPreferenceImpl
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.order.controller.orderFilterDistr.OrderFilterController
import ru.zenrenix.www.orderfilters.orderfiltersdistrsedit.data.OrderFiltersDistrsEditRepositoryImpl
import ru.zenrenix.www.orderfilters.orderfiltersdistrsedit.domain.OrderFiltersDistrsEditModel
import ru.zenrenix.www.orderfilters.orderfiltersdistrsedit.presentation.OrderFiltersDistrsEditPresenter
import ru.zenrenix.www.orderfilters.orderfiltersdistrsedit.presentation.OrderFiltersDistrsEditView
import ru.zenrenix.www.orderfilters.orderfiltersdistrslists.data.OrderFiltersDistrsRepositoryImpl
import ru.zenrenix.www.orderfilters.orderfiltersdistrslists.domain.FilterDistribWorkMode
import ru.zenrenix.www.orderfilters.orderfiltersdistrslists.domain.OrderFiltersDistrsModel
import ru.zenrenix.www.orderfilters.orderfiltersdistrslists.presentation.OrderFiltersDistrsPresenter
import ru.zenrenix.www.orderfilters.orderfiltersdistrslists.presentation.OrderFiltersDistrsView
import ru.zenrenix.www.messages.MessagesTestKit

/**
 * A filter made in the editor (the distance to the client the server offers, up to 3000 m) is
 * saved as the driver's filter, and the filter controller sends it to the server; removed while
 * on, filtering is off again.
 */
@RunWith(RobolectricTestRunner::class)
class OrderFilterEditorJobTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Main-thread queries are allowed because the presenters and the assertions read this database
     * from the test thread. tearDown closes it.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Holds the name of every view call not matched by the when below, in call order. After a
     * save, the first test expects this to be exactly ["close"].
     */
    private val shown = mutableListOf<String>()
    /**
     * Holds the arguments of the last showContentPicker call: the row being edited and the values
     * offered for it.
     */
    private var picker: Pair<OrderFilterDistrContentItemResponse, List<BaseContentValueResponse>>? = null
    /**
     * Holds the second argument of the last renderContent call.
     */
    private var rows: List<OrderFilterDistrContentItemResponse> = emptyList()
    /**
     * Collects every outgoing packet in uniPayloads. The waits compare the last of these with an
     * expected packet.
     */
    private val network = RecordingNetwork()
    private val filtersNetwork = OrderFiltersNetworkImpl(network)
    /**
     * getUser answers UserEntity(1, 101), and every other call answers null, whatever its
     * arguments.
     */
    private val userSource = proxy(UserSource::class.java) { if (it == "getUser") UserEntity(1, 101) else null }

    /**
     * hashCode and equals use proxy identity, so the presenter can store the view and compare it.
     * Every other call returns the lambda's final null.
     */
    private val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OrderFiltersDistrsEditView::class.java)) { proxy, method, args ->
        when (method.name) {
            "hashCode" -> return@newProxyInstance System.identityHashCode(proxy)
            "equals" -> return@newProxyInstance proxy === args[0]
            "setState" -> Unit
            "renderContent" -> rows = (args[1] as List<*>).map { it as OrderFilterDistrContentItemResponse }
            "showContentPicker" -> picker = args[0] as OrderFilterDistrContentItemResponse to (args[1] as List<*>).map { it as BaseContentValueResponse }
            else -> shown += method.name
        }
        null
    } as OrderFiltersDistrsEditView

    /**
     * Undoes the scheduler handler set in makeFilterInTheEditor, so later tests in the same
     * process get the normal main-thread scheduler.
     */
    @After
    fun tearDown() {
        RxAndroidPlugins.reset()
        database.close()
    }

    @Test
    fun aFilterMadeInTheEditorIsSent() {
        makeFilterInTheEditor()
        assertEquals(listOf("close"), shown)
        // orEmpty turns a null DAO result into an empty list. The assertion then fails as a list
        // mismatch rather than with a null error.
        assertEquals(listOf("Near"), database.orderFiltersDao.getUtilsFiltersSync(1).orEmpty().filter { it.enabled }.map { it.name })
    }

    /** Removing the filter that is on turns filtering off, as its Disable does: an empty filter is sent. */
    @Test
    fun removingTheFilterThatIsOnSendsNoFilter() {
        makeFilterInTheEditor()
        // Holds the list given to the last renderList call.
        var listed: List<OrderFilterDistrListItem> = emptyList()
        val listView = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OrderFiltersDistrsView::class.java)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> return@newProxyInstance System.identityHashCode(proxy)
                "equals" -> return@newProxyInstance proxy === args[0]
                "renderList" -> listed = (args[0] as List<*>).map { it as OrderFilterDistrListItem }
            }
            null
        } as OrderFiltersDistrsView
        // The list presenter shares the editor's database and RecordingNetwork, so it lists the
        // filter the editor just saved.
        val presenter = OrderFiltersDistrsPresenter(
            OrderFiltersDistrsModel(
                MessagesTestKit,
                OrderFiltersDistrsRepositoryImpl(context, filtersNetwork, OrderDistribsNetworkImpl(network), database.orderFiltersDao, userSource, AppPreferenceImpl(context))
            )
        )
        presenter.attachView(listView)
        presenter.setWorkMode(FilterDistribWorkMode.FILTER)
        // Waits until a non-empty list is rendered. single then throws unless exactly one item is
        // enabled, so it also checks that only the new filter is on.
        waitFor { listed.isNotEmpty() }
        presenter.onItemClick(listed.single { it.enabled })
        presenter.onItemAction(CollectionItemControlAction.REMOVE)
        // Passes once the last packet is just the int 0. The packet the editor test expects starts
        // with 1 in that position and then carries one entry.
        waitFor { network.uniPayloads.lastOrNull()?.toList() == Packet().i(0).bytes().toList() }
    }

    private fun makeFilterInTheEditor() {
        // Trampoline runs work scheduled on the Rx main-thread scheduler at once, on the calling
        // thread.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // The server offers one filter: type ORDER_DISTANCES, flag byte 1, and the values 1000,
        // 3000 and 5000 in one semicolon-separated string. The editor later offers exactly these
        // three values.
        filtersNetwork.receiveOrderFilters(Packet().i(1).i(OrderFiltersEnum.ORDER_DISTANCES.ordinal).b(1).s("1000;3000;5000").bytes())
        // This ShiftNetwork emits a single true from observeIsConnected and answers null to every
        // other call.
        val connected = proxy(ShiftNetwork::class.java) { if (it == "observeIsConnected") Observable.just(true) else null }
        // userSource is set on the controller before onCreate is called.
        OrderFilterController(database.orderFiltersDao, filtersNetwork, connected, AppPreferenceImpl(context))
            .also { it.userSource = userSource }
            .onCreate()
        waitFor { network.uniPayloads.isNotEmpty() }                   // the controller has put in and sent its "off" filter
        // The editor repository uses the same filters network, DAO and RecordingNetwork as the
        // controller. ParkingNetworkImpl is built with no network.
        val repository = OrderFiltersDistrsEditRepositoryImpl(
            context, filtersNetwork, OrderDistribsNetworkImpl(network), database.orderFiltersDao, database.zoneDao,
            ParkingNetworkImpl(), userSource, LocaleSettingsNetworkImpl(network)
        )
        val presenter = OrderFiltersDistrsEditPresenter(OrderFiltersDistrsEditModel(MessagesTestKit, repository))
        presenter.attachView(view)

        // After this call the view renders one row per offered filter type. The assertion below
        // checks for just the ORDER_DISTANCES row fed in above.
        presenter.setArguments(null, FilterDistribWorkMode.FILTER, false)
        waitFor { rows.isNotEmpty() }
        assertEquals(listOf(OrderFiltersEnum.ORDER_DISTANCES.ordinal), rows.map { it.type })
        presenter.onNameChanged("Near")
        // Selecting the distance row makes the presenter call showContentPicker. picker!! fails
        // with a NullPointerException if that call has not happened by the next line.
        presenter.onSelectClick(rows[0])
        val (_, values) = picker!!
        assertEquals(listOf("1000", "3000", "5000"), values.map { it.identity })
        // copy keeps each value's other fields and checks only 3000. For example, 1000 and 5000
        // stay unchecked.
        presenter.onContentValuesPicked(values.map { it.copy(checked = it.identity == "3000") })
        presenter.onSaveClick()

        val expected = Packet().i(1).i(OrderFiltersEnum.ORDER_DISTANCES.ordinal).b(1).s("3000").bytes().toList()
        waitFor { network.uniPayloads.lastOrNull()?.toList() == expected }
    }

    /**
     * Checks the condition about every 20 ms for up to 20 seconds. Each round idles Robolectric's
     * main looper, so posted main-thread work runs while background threads move on. The last
     * assert checks the condition once more and fails the test if it is still false at the
     * deadline.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(true, condition())
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>, answer: (String) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> answer(method.name) } as T
}
