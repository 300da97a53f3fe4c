/*
 * Checks OrderStatModel with OrderStatRepositoryImpl and a real OrderStatNetworkImpl over a
 * RecordingNetwork. The day page asks the server for today as both start and end, and a two-day
 * answer is summed into the page state. A range picked in DashboardCalendarSourceImpl is the one
 * the calendar page asks for when resumed. Requests are read from network.sent, and answers are
 * fed through receiveOrderStat.
 */
package ru.zenrenix.www.menu

import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.zenrenix.www.Network.RecordingNetwork
import ru.zenrenix.www.core.data.network.OrderStatNetworkImpl
import ru.zenrenix.www.menu.core.data.DashboardCalendarSourceImpl
import ru.zenrenix.www.menu.dashboard.domain.DatePeriodEnum
import ru.zenrenix.www.menu.orderstat.data.OrderStatRepositoryImpl
import ru.zenrenix.www.menu.orderstat.domain.OrderStatModel
import ru.zenrenix.www.menu.orderstat.presentation.OrderStatPresenter
import ru.zenrenix.www.messages.MessagesTestKit
import ru.zenrenix.www.messages.MessagesTestKit.Packet
import ru.zenrenix.www.messages.MessagesTestKit.none

/**
 * The day page of the order statistics asks the server for today, and the server's days add up to
 * the sums the page shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrderStatJobTest {

    /**
     * Supplies localeSettingsDao to the repository; closed after each test.
     */
    private val database = MessagesTestKit.database()
    private val network = RecordingNetwork()
    private val orderStatNetwork = OrderStatNetworkImpl(network)

    @Before
    fun setUp() = MessagesTestKit.install()

    @After
    fun tearDown() = database.close()

    @Test
    fun todayIsAskedAndTheServerDaysAddUp() {
        val repository = OrderStatRepositoryImpl(
            MessagesTestKit.context, DatePeriodEnum.DAY, MessagesTestKit.appPreference, DashboardCalendarSourceImpl(),
            orderStatNetwork, database.localeSettingsDao
        )
        val model = OrderStatModel(MessagesTestKit, repository, DatePeriodEnum.DAY)
        // Subscribing is what makes the model keep its state up to date from the answers.
        model.observeOrderStat().subscribe()
        model.getOrderStatDefaultPeriod()
        model.changePeriodType(true)

        // Today's midnight as UTC epoch seconds; a day period uses it as both the start and the
        // end.
        val today = LocalDate.now().atStartOfDay().toEpochSecond(ZoneOffset.UTC).toInt()
        // Exactly one request is sent, so the calls above do not ask twice.
        assertEquals(listOf("order stat $today $today"), network.sent)

        // two days: date, orders, sum, change, partner fee; then refusals, minutes, km; the period; tips, other operations
        val packet = Packet().i(2)
            .i(today - 86_400).i(3).f(1000f).f(50f).f(100f)
            .i(today).i(2).f(500f).f(0f).f(50f)
            .i(1).i(1000).f(12.5f)
            .i(0).i(570).f(7.5f)
            .i(today - 86_400).i(today)
            .f(30f).f(20f)
            .f(0f).f(-10f)
            .get()
        // Orders 3 + 2 = 5, sums 1000 + 500 = 1500, and partner fees 100 + 50 = 150. Distance is
        // 12.5 + 7.5 = 20 km.
        orderStatNetwork.receiveOrderStat(packet, packet.size)

        val stat = model.state.orderStat
        assertEquals(5, stat.ordersCount)
        assertEquals(1500f, stat.ordersSum, 0f)
        assertEquals(150f, stat.partnerOrdersTax, 0f)
        // 1340 is 10 below 1500 − 150.
        assertEquals(1340f, stat.ordersProfit, 0f)
        assertEquals(20f, stat.ordersTotalDistance, 0f)
        assertEquals(1, stat.driverRefusalsCount)
        // 1000 + 570 = 1570 minutes, which is one day of 1440 plus 130, i.e. 2 h 10 min.
        assertEquals("1 d. 2 h 10 min", stat.ordersTotalTime)
        // The period's start, today − 86 400 s, becomes yesterday's date.
        assertEquals(LocalDate.now().minusDays(1), stat.remoteStartDate.get())
    }

    @Test
    fun aRangePickedInTheCalendarIsAskedByThePageItOpens() {
        val calendar = DashboardCalendarSourceImpl()
        val day = LocalDate.now().minusDays(6)
        // A one-day range six days back, so start and end are the same day.
        calendar.setCalendarPeriod(day, day)
        val repository = OrderStatRepositoryImpl(
            MessagesTestKit.context, DatePeriodEnum.CALENDAR, MessagesTestKit.appPreference, calendar, orderStatNetwork, database.localeSettingsDao
        )
        val presenter = OrderStatPresenter(OrderStatModel(MessagesTestKit, repository, DatePeriodEnum.CALENDAR))
        presenter.attachView(none())
        presenter.onResume()

        val asked = day.atStartOfDay().toEpochSecond(ZoneOffset.UTC).toInt()
        // Resuming the calendar page asks for the picked day's UTC midnight as both the start and
        // the end.
        assertEquals("order stat $asked $asked", network.sent.last())
    }
}
