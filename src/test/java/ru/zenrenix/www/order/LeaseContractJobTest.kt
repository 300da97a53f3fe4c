/*
 * Plays a server peer against LeaseContractNetworkImpl, plus OrderNetworkImpl in the second test.
 * LeaseContractController, started with onCreate, writes received contracts through
 * PdfFileProviderImpl into the in-memory database. Each test injects a server message that marks
 * an order, then sends the contract request. The peer reads the request bytes and answers with a
 * Base64 PDF, and the test waits on the DAO stream for the stored URI. The controller is created
 * before any answer is sent, since the result is read only from the database.
 */
package ru.zenrenix.www.order

import android.content.Context
import android.util.Base64
import androidx.core.content.FileProvider
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrenix.www.Network.PlayedServer
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.database.AppDatabase
import ru.zenrenix.www.core.data.network.LeaseContractNetworkImpl
import ru.zenrenix.www.core.data.network.order.OrderNetworkImpl
import ru.zenrenix.www.core.data.network.order.OrderSettingsNetworkImpl
import ru.zenrenix.www.core.presentation.file.PdfFileProviderImpl
import ru.zenrenix.www.order.OrderListTest.Packet
import ru.zenrenix.www.order.controller.leasecontract.LeaseContractController

/**
 * Menu › Order history › an order with a lease contract: the history marks it, Load asks the server (351) and the
 * contract that comes back is kept as the order's PDF document, which the button then opens. The current order's card
 * does the same once the server marks the taken order (352).
 */
@RunWith(RobolectricTestRunner::class)
class LeaseContractJobTest {

    /**
     * The rule comes first, so played.network exists before the tests build their network classes
     * on it.
     */
    @get:Rule
    val played = PlayedServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    /**
     * Runs both before and after each test, so no cached roots leak in from or out to another
     * test.
     */
    @Before
    @After
    fun forgetFileProviderRoots() {
        // FileProvider keeps each authority's roots for the JVM, and each test has its own files folder
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun tearDown() = database.close()

    @Test
    fun markedHistoryOrderLoadsItsContractAsDocument() {
        val network = LeaseContractNetworkImpl(played.network)
        val peer = played.start(network)
        LeaseContractController(network, PdfFileProviderImpl(context), database.leaseContract).onCreate()

        val history = played.network.observeOrdersHistory().test()
        // Header int, float and count 2, then per order: id, int, two address strings, float cost,
        // string, a byte, and a last byte that differs (0 for 401, 1 for 402) as useLeaseContract
        // does.
        peer.sendUni(Consts.UNI_EXTRA_ORDERS_HISTORY_6.toInt(), Packet().i(0).f(0f).i(2)
            .i(401).i(0).s("Tverskaya 1").s("Arbat 30").f(420f).s("").b(2).b(0)
            .i(402).i(0).s("Arbat 30").s("Vnukovo").f(1800f).s("").b(2).b(1).bytes())
        history.awaitCount(1)
        assertEquals(listOf(false, true), history.values()[0].map { it.useLeaseContract })

        // False asks for the history order's contract; the flag shows up as byte 0 at offset 4 of
        // the request.
        network.sendGetLeaseContract(402, false)
        val request = peer.readUntil(Consts.UNI_EXTRA_ORDER_LEASE_CONTRACT.toInt())
        // The request starts with the order id as a little-endian int.
        assertEquals(402, ByteBuffer.wrap(request).order(ByteOrder.LITTLE_ENDIAN).int)
        assertEquals(0, request[4].toInt())
        // Answer: order id, byte 1, then the PDF bytes as a Base64 string without line wraps.
        peer.sendUni(Consts.UNI_EXTRA_ORDER_LEASE_CONTRACT.toInt(),
            Packet().i(402).b(1).s(Base64.encodeToString("%PDF-1.4 Lease contract LC-0402".toByteArray(), Base64.NO_WRAP)).bytes())

        // Waits up to 5 s for the stored history contract; blockingFirst throws on timeout.
        val contract = database.leaseContract.observeOrderContract(402, false).timeout(5, TimeUnit.SECONDS).blockingFirst()
        // The URI is the file provider authority, the pdf path and lease_contract_<order id>.pdf.
        assertEquals("content://ru.zenrenix.www.fileprovider/pdf/lease_contract_402.pdf", contract.contractUri.toString())
        // The saved file ends with the text after the PDF header, showing the Base64 was decoded
        // before writing.
        assertTrue(context.filesDir.resolve("pdf/lease_contract_402.pdf").readText().endsWith("Lease contract LC-0402"))
    }

    @Test
    fun markedCurrentOrderLoadsItsContractAsCurrentDocument() {
        val network = LeaseContractNetworkImpl(played.network)
        val orderNetwork = OrderNetworkImpl(played.network, OrderSettingsNetworkImpl(played.network))
        val peer = played.start(network, orderNetwork)
        LeaseContractController(network, PdfFileProviderImpl(context), database.leaseContract).onCreate()

        // The filter skips current-order values not yet marked, so the plain incoming order alone
        // never completes the wait.
        val current = orderNetwork.observeCurrentOrder().filter { it.value.useLeaseContract }.test()
        peer.send(Consts.MSGID_ORDER_INCOMING.toInt(), Packet().order(502, "Arbat 12", "Sheremetyevo", parts = 0).bytes())
        // Order id 502 with flag byte 1 marks the taken order as having a lease contract.
        peer.sendUni(Consts.UNI_EXTRA_LEASE_CONTRACT.toInt(), Packet().i(502).b(1).bytes())
        current.awaitCount(1)
        assertEquals(502, current.values()[0].value.orderId)

        network.sendGetLeaseContract(502, true)
        // True gives byte 1 at offset 4 of the request.
        assertEquals(1, peer.readUntil(Consts.UNI_EXTRA_ORDER_LEASE_CONTRACT.toInt())[4].toInt())
        peer.sendUni(Consts.UNI_EXTRA_ORDER_LEASE_CONTRACT.toInt(),
            Packet().i(502).b(1).s(Base64.encodeToString("%PDF-1.4 Lease contract LC-0502".toByteArray(), Base64.NO_WRAP)).bytes())

        // Observed with true, the contract is stored as the current order's document, apart from
        // any history copy.
        val contract = database.leaseContract.observeOrderContract(502, true).timeout(5, TimeUnit.SECONDS).blockingFirst()
        assertEquals("content://ru.zenrenix.www.fileprovider/pdf/lease_contract_502.pdf", contract.contractUri.toString())
    }
}
