/*
 * Checks that rows written through the DAOs are read back after the database file is closed and
 * reopened. The database is a var holding a file-backed Room instance named test.db, and restart
 * swaps it for a new instance over the same file. The test writes a current order for user 7,
 * changes its state and adds one message each for users 7 and 8. It then restarts and reads
 * everything back filtered by user. tearDown closes the instance and deletes the file so no run
 * starts with old rows.
 */
package ru.zenrenix.www.core.data.database

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.time.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrenix.www.core.data.database.converter.map.DBRoutePoint
import ru.zenrenix.www.core.data.database.converter.map.DBRoutePointType
import ru.zenrenix.www.core.data.database.converter.order.DBOrderStatus
import ru.zenrenix.www.core.data.database.entity.order.CurrentOrderEntity
import ru.zenrenix.www.core.data.database.entity.systemmessage.SystemIncomingMessageEntity

/**
 * What is written through the DAOs is read back after the database file is closed and opened
 * again, as after a restart of the app.
 */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * Opened when the test instance is built; JUnit makes a new instance per test, so each test
     * gets its own handle.
     */
    private var database = open()

    /**
     * A named file, unlike an in-memory database, so the data outlives close().
     */
    private fun open(): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "test.db").allowMainThreadQueries().build()

    private fun restart() {
        database.close()
        database = open()
    }

    @After
    fun tearDown() {
        database.close()
        // Without deleting the file, rows from this run would be there at the next open of
        // test.db.
        context.deleteDatabase("test.db")
    }

    @Test
    fun currentOrderAndSystemMessagesSurviveRestart() {
        val acceptDate = LocalDateTime.of(2024, 5, 1, 10, 30, 15)
        val order = CurrentOrderEntity(
            remoteId = 4711,
            userId = 7,
            status = DBOrderStatus.ACCEPTED,
            acceptDate = acceptDate,
            customerName = "Anna",
            sum = 350.5F,
            stopAddress = listOf("Lenina 1", "Mira 2"),
            route = listOf(DBRoutePoint(1, DBRoutePointType.Stop(1), "Mira 2", 55.75, 37.61))
        )
        database.currentOrderDao.updateCurrentOrder(7, order)
        // Moves the order to AT_PLACE with a status date 5 minutes after acceptance; the assertion
        // expects both fields changed.
        database.currentOrderDao.updateCurrentOrderState(7, 4711, DBOrderStatus.AT_PLACE, acceptDate.plusMinutes(5))
        val received = LocalDateTime.of(2024, 5, 1, 9, 0)
        database.systemMessageDao.insertIncomingMessage(SystemIncomingMessageEntity(receiveDate = received, text = "Shift starts at ten", isRead = false, remoteId = 12, userId = 7)).blockingAwait()
        // User 8's message is the one the reads for user 7 must not return.
        database.systemMessageDao.insertIncomingMessage(SystemIncomingMessageEntity(receiveDate = received, text = "Other driver", isRead = false, remoteId = 13, userId = 8)).blockingAwait()

        restart()

        val stored = database.currentOrderDao.observeCurrentOrder(7).blockingFirst()
        assertTrue(stored.isPresent)
        // The expected row is the written order with the generated id, the new status and the
        // status date; every other field, the address list, the route and the accept date
        // included, must come back unchanged through the converters.
        assertEquals(order.copy(id = stored.get().id, status = DBOrderStatus.AT_PLACE, statusDate = acceptDate.plusMinutes(5)), stored.get())
        // User 8 never had an order, so the read gives an empty Optional.
        assertTrue(!database.currentOrderDao.observeCurrentOrder(8).blockingFirst().isPresent)
        val messages = database.systemMessageDao.getIncomingMessages(7).blockingFirst()
        assertEquals(listOf("Shift starts at ten"), messages.map { it.text })
        assertEquals(received, messages.single().receiveDate)
        // Only user 7's unread message is counted, so the total is 1 and not 2.
        assertEquals(1L, database.systemMessageDao.getUnreadIncomingMessagesCount(7).blockingFirst())
    }
}
