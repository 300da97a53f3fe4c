/*
 * Runs WaybillController against an in-memory Room database and a WaybillNetworkImpl fed raw
 * packets, then checks both the saved waybill row and the PDF file written under the app's files
 * folder. The controller gets a proxy UserSource that answers only getUser, and onCreate must run
 * before any packet arrives. The waybill packet, then its detail, then a second waybill are fed in
 * that order, and after each one the test polls the DAO, because the controller stores its results
 * on other threads.
 */
package ru.zenrenix.www.waybill

import android.content.Context
import androidx.core.content.FileProvider
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import java.nio.charset.Charset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrenix.www.Network.RecordingNetwork
import ru.zenrenix.www.core.data.database.AppDatabase
import ru.zenrenix.www.core.data.database.entity.UserEntity
import ru.zenrenix.www.core.data.network.WaybillNetworkImpl
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.menu.controller.waybill.WaybillController
import ru.zenrenix.www.order.OrderListTest.Packet

/**
 * Menu › Waybill › Load: the shift's waybill (343) and its detail (345) become the PDF document
 * that Open shows, Cyrillic letters kept; a new waybill removes the old document.
 */
@RunWith(RobolectricTestRunner::class)
class WaybillDocumentJobTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * allowMainThreadQueries lets the test thread read the DAO directly while it polls in waitFor.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    /**
     * It runs at both ends, so a leftover root can reach neither this test nor the next. The
     * private static field is reached by reflection and cleared in place.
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
    fun loadedWaybillIsSavedAsItsDocumentUntilANewWaybill() {
        val network = WaybillNetworkImpl(RecordingNetwork())
        WaybillController(context, network, database.waybillDao).apply {
            // The proxy returns null for every method but getUser. A call to a method with a
            // primitive return type would therefore throw instead of answering.
            userSource = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserSource::class.java)) { _, method, _ ->
                if (method.name == "getUser") UserEntity(1, 101) else null
            } as UserSource
            onCreate()
        }
        network.receiveWaybill(Packet().i(71).i(0).bytes(), 8)
        // The detail is sent only once the row for user 1 exists, so it never arrives before the
        // waybill it belongs to.
        waitFor { database.waybillDao.getWaybill(1) != null }
        network.receiveWaybillDetail(Packet().i(71).i(71).b(0).s("Анна Волкова").bytes())
        waitFor { database.waybillDao.getWaybill(1)?.waybillUri != null }

        assertEquals("content://ru.zenrenix.www.fileprovider/pdf/waybill_71.pdf", database.waybillDao.getWaybill(1)!!.waybillUri.toString())
        val document = context.filesDir.resolve("pdf/waybill_71.pdf").readText(Charset.forName("windows-1251"))
        // The file is read as windows-1251 so its Cyrillic bytes decode back to the name that was
        // sent. The whole document is the failure message, so a mismatch prints what was written.
        assertTrue(document, document.startsWith("%PDF-1.4") && "(Waybill 71) Tj T* (Medical examination: The waybill is valid.) Tj T* (Анна Волкова)" in document)

        // A waybill with a new id replaces the row for user 1. The checks below need its uri
        // cleared and the pdf folder emptied.
        network.receiveWaybill(Packet().i(72).i(0).bytes(), 8)
        waitFor { database.waybillDao.getWaybill(1)?.remoteId == 72 }
        assertEquals(null, database.waybillDao.getWaybill(1)!!.waybillUri)
        assertEquals(0, context.filesDir.resolve("pdf").listFiles()!!.size)
    }

    /**
     * Polls every 20 ms for up to 20 s, then checks the condition once more. A timeout fails
     * through assertEquals, and a condition that came true right at the deadline still passes.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(true, condition())
    }
}
