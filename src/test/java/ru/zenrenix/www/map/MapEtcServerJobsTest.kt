/*
 * Drives the map, parking, waybill, reservation, photo and position code through the real Network,
 * with PlayedServer playing the server side of the socket. Each test reads the client's request
 * with peer.readUntil, which blocks until a message of that id arrives. It answers with peer.send
 * or peer.sendUni and a body built by hand, then waits for the client with awaitUntil or an Rx
 * test observer. The le, dbl and str helpers build those bodies: ints and doubles little-endian,
 * and strings as a four-byte byte count followed by the bytes. The rule owns the connection, and
 * setUp hands it the network implementations before any message flows.
 */
package ru.zenrenix.www.map

import androidx.test.core.app.ApplicationProvider
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import androidx.room.Room
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrenix.www.Core
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.Network.ServerPeer
import ru.zenrenix.www.ServerSettings
import ru.zenrenix.www.carreservation.reservationcalendar.data.ReservationCalendarRepositoryImpl
import ru.zenrenix.www.carreservation.reservationcalendar.domain.ReservationCalendarModel
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoInspectionStatus
import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoInspectionType
import ru.zenrenix.www.core.data.database.entity.photoinspection.PhotoInspectionEntity
import ru.zenrenix.www.core.data.database.AppDatabase
import ru.zenrenix.www.core.data.database.entity.UserEntity
import ru.zenrenix.www.core.data.location.GeoLocation
import ru.zenrenix.www.core.data.location.LocationSource
import ru.zenrenix.www.core.data.network.AppNetwork
import ru.zenrenix.www.core.data.network.LocationNetworkImpl
import ru.zenrenix.www.core.data.preferences.AppPreferenceImpl
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.location.controller.LocationSender
import ru.zenrenix.www.core.data.network.CarReservationNetworkImpl
import ru.zenrenix.www.core.data.network.MapNetworkImpl
import ru.zenrenix.www.core.data.network.ParkingNetworkImpl
import ru.zenrenix.www.core.data.network.order.OrderNotificationNetworkImpl
import ru.zenrenix.www.core.data.network.PhotoInspectionNetworkImpl
import ru.zenrenix.www.core.data.network.WaybillNetworkImpl
import ru.zenrenix.www.core.data.network.AppNetworkImpl
import ru.zenrenix.www.core.data.network.DriverInfoNetworkImpl
import ru.zenrenix.www.core.data.network.ShiftNetworkImpl
import ru.zenrenix.www.core.data.network.carattribute.CarAttributeNetworkImpl
import ru.zenrenix.www.core.presentation.onebutton.data.OneButtonRepositoryImpl
import ru.zenrenix.www.core.data.repository.WaybillRepository
import ru.zenrenix.www.core.domain.map.MapPoint
import ru.zenrenix.www.map.core.domain.RoadEventTypeIcon
import ru.zenrenix.www.map.mappointpicker.data.MapPointPickerRepositoryImpl
import ru.zenrenix.www.map.mappointpicker.domain.MapPointPickerModel
import ru.zenrenix.www.map.mappointpicker.presentation.MapPointPickerPresenter
import ru.zenrenix.www.map.mappointpicker.presentation.MapPointPickerView
import ru.zenrenix.www.map.roadevent.data.RoadEventRepositoryImpl
import ru.zenrenix.www.map.tmnavigator.data.TmNavigatorRepositoryImpl
import ru.zenrenix.www.map.tmnavigator.domain.TmNavigatorModel
import ru.zenrenix.www.map.tmnavigator.domain.TmNavigatorRoutePoint
import ru.zenrenix.www.map.tmnavigator.presentation.TmNavigatorPresenter
import ru.zenrenix.www.map.tmnavigator.presentation.TmNavigatorView
import ru.zenrenix.www.map.tmnavigator.domain.TmNavigatorRoutePointType
import ru.zenrenix.www.photoinspection.controller.PhotoInspectionSender
import ru.zenrenix.www.messages.MessagesTestKit
import ru.zenrenix.www.messages.MessagesTestKit.awaitUntil
import org.junit.Rule
import ru.zenrenix.www.Network.PlayedServer

/**
 * Parkings, road events, the address search, the navigator's route, waybills, the reservation calendar,
 * the inspection photos and the positions through the real Network against a server socket that the test plays.
 */
@RunWith(RobolectricTestRunner::class)
class MapEtcServerJobsTest {

    @get:Rule
    val played = PlayedServer()
    /**
     * All the network implementations below share this one Network, so each message the peer sends
     * reaches whichever of them handles its id.
     */
    private val network = played.network
    private val mapNetwork = MapNetworkImpl(network)
    private val parkingNetwork = ParkingNetworkImpl()
    private val waybillNetwork = WaybillNetworkImpl(network)
    private val driverInfoNetwork = DriverInfoNetworkImpl(network, CarAttributeNetworkImpl(network))
    private val carReservationNetwork = CarReservationNetworkImpl(network)
    private val photoInspectionNetwork = PhotoInspectionNetworkImpl(network)
    /**
     * Set in setUp, because the peer only exists once played.start has run.
     */
    private lateinit var peer: ServerPeer
    // the device position is not known
    private val noLocation = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LocationSource::class.java)) { _, _, _ -> null } as LocationSource

    @Before
    fun setUp() {
        MessagesTestKit.install()
        // Every implementation a test listens on must be passed here; the returned peer is what
        // the tests read from and answer with.
        peer = played.start(mapNetwork, parkingNetwork, waybillNetwork, carReservationNetwork, photoInspectionNetwork, OrderNotificationNetworkImpl(), driverInfoNetwork)
    }

    @Test
    fun parkingsShowTheirCountsAndTheDriverRegistersInOne() {
        // After the count 2 come two parkings: id 1 "Central station" with the values 2 and 0, and
        // id 2 "Airport" with 0 and 0. The assertions read the first of each pair as the car
        // count, which gives the button text "2:0".
        peer.send(Consts.MSGID_PARK_LIST.toInt(), le(2) + le(1) + str("Central station") + le(2) + le(0) + le(2) + str("Airport") + le(0) + le(0))
        // The packet is handled as it comes off the socket, so the check polls instead of reading
        // Core at once.
        awaitUntil { Core.getParkingList().size == 2 }
        assertEquals("2:0", Core.getParkingList()[0].getTextForParkButton())
        assertEquals(listOf(2, 0), parkingNetwork.observeParkingList().blockingFirst().map { it.carsCount })

        network.sendParkingRegister(2)
        // The registration body is sent back unchanged as the server's answer. Core then takes
        // parking 2 as the current one.
        val parkId = peer.readUntil(Consts.MSGID_PARK_REG.toInt())
        peer.send(Consts.MSGID_PARK_REG.toInt(), parkId)
        awaitUntil { Core.getCurrentParkingId() == 2 }
    }

    @Test
    fun roadEventIsCreatedAndShownOnTheNavigator() {
        // Subscribing before the types arrive lets the test observer collect every sign list the
        // repository emits.
        val shown = TmNavigatorRepositoryImpl(noLocation, mapNetwork).observeRoadEvents().test()
        peer.readUntil(Consts.UNI_EXTRA_ROAD_EVENT_TYPES.toInt())
        // Declares type 7 under the name "Accident"; the assertion below expects that type to map
        // to RoadEventTypeIcon.ACCIDENT.
        peer.sendUni(Consts.UNI_EXTRA_ROAD_EVENT_TYPES.toInt(), le(1) + le(1) + le(7) + byteArrayOf(1) + str("Accident"))

        RoadEventRepositoryImpl(mapNetwork).createRoadEvent(7, 55.75, 37.61, "Two cars").blockingAwait()
        // The create request starts with the type as an int and then the latitude as a
        // little-endian double; both are checked in that order.
        val created = ByteBuffer.wrap(peer.readUntil(Consts.UNI_EXTRA_CREATE_ROAD_EVENT.toInt())).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals(7, created.int)
        assertEquals(55.75, created.double, 1e-9)
        // The change list carries the new event with type 7, the same coordinates and the text, so
        // the navigator can draw it.
        peer.sendUni(Consts.UNI_EXTRA_ROAD_EVENTS_CHANGES.toInt(),
            le(1) + le(1) + le(0) + le(7) + str("") + dbl(55.75) + dbl(37.61) + str("Two cars") + le(0))

        // Earlier emissions can be empty lists, so the wait is for the last one to hold a sign.
        awaitUntil { shown.values().lastOrNull().orEmpty().isNotEmpty() }
        // single() fails if the change produced more than one sign.
        val sign = shown.values().last().single()
        assertEquals(TmNavigatorRoutePointType.RoadEvent(RoadEventTypeIcon.ACCIDENT), sign.type)
        assertEquals(37.61, sign.mapPoint.longitude, 1e-9)
    }

    @Test
    fun pickerShowsTheAddressOfItsPositionAtOnce() {
        ServerSettings.setExtraProtoVersion(268)
        var shown = ""
        // hashCode and equals are answered by identity so the presenter can compare or store the
        // view; renderAddress keeps its text, and every other call gets null.
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MapPointPickerView::class.java)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args[0]
                "renderAddress" -> shown = args[0] as String
                else -> null
            }
        } as MapPointPickerView
        // The picker starts at 55.7603, 37.6093 with no address. Attaching the view is what makes
        // it ask the server for the nearest address.
        MapPointPickerPresenter(MapPointPickerModel(MessagesTestKit, MapPoint("", 55.7603, 37.6093),
            MapPointPickerRepositoryImpl(ApplicationProvider.getApplicationContext()))).attachView(view)

        val request = peer.readUntil(Consts.UNI_EXTRA_FIND_NEAREST_ADDRESS.toInt())
        // The answer repeats the request's first four bytes, then one byte, the coordinates and
        // the address text.
        peer.sendUni(Consts.UNI_EXTRA_FIND_NEAREST_ADDRESS.toInt(),
            request.copyOfRange(0, 4) + byteArrayOf(1) + dbl(55.7603) + dbl(37.6093) + str("Moscow, Tverskaya 7"))
        awaitUntil { shown.isNotEmpty() }
        assertEquals("Moscow, Tverskaya 7", shown)
    }

    @Test
    fun navigatorOpenedFromTheMenuWithNoRouteShowsTheDriversPosition() {
        val shown = mutableListOf<String>()
        // Every view call other than hashCode and equals is logged by method name and returns
        // null.
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TmNavigatorView::class.java)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args[0]
                else -> shown.add(method.name).let { null }
            }
        } as TmNavigatorView
        val presenter = TmNavigatorPresenter(TmNavigatorModel(MessagesTestKit, true, TmNavigatorRepositoryImpl(noLocation, mapNetwork)))
        presenter.attachView(view)
        // With no route points, the assertion below expects the navigator to move to the driver's
        // position even though noLocation gives none.
        presenter.onRoutePointsChanged(emptyList())
        awaitUntil { "animateToMyLocation" in shown }
    }

    @Test
    fun navigatorGetsTheRouteFromTheServer() {
        val start = TmNavigatorRoutePoint(1, TmNavigatorRoutePointType.Start, MapPoint("Lenina 1", 55.0, 37.0))
        val finish = TmNavigatorRoutePoint(2, TmNavigatorRoutePointType.Finish, MapPoint("Mira 5", 55.1, 37.1))
        // Nothing is sent until blockingGet subscribes to the Single below.
        val route = TmNavigatorRepositoryImpl(noLocation, mapNetwork).getRoute(listOf(start, finish)).toSingle()
        // The answer comes from a second thread, because blockingGet holds the test thread until
        // the route arrives.
        val answered = Thread {
            val request = peer.readUntil(Consts.UNI_EXTRA_ORDER_ROUTE_CALCULATION.toInt())
            // Echoes the request's first four bytes, then one byte, 12.5 as float bits, 19, and 3
            // points as latitude/longitude pairs: start, a midpoint and finish.
            peer.sendUni(Consts.UNI_EXTRA_ORDER_ROUTE_CALCULATION.toInt(), request.copyOfRange(0, 4) + byteArrayOf(1) +
                le(java.lang.Float.floatToIntBits(12.5F)) + le(19) + le(3) + dbl(55.0) + dbl(37.0) + dbl(55.05) + dbl(37.05) + dbl(55.1) + dbl(37.1))
        }.apply { start() }
        val result = route.blockingGet()
        answered.join()

        assertEquals(12.5F, result.totalDistance)
        assertEquals(19, result.routeTime)
        // The start and finish keep their ids 1 and 2, and the server's extra midpoint gets -1.
        assertEquals(listOf(1L, -1L, 2L), result.routePoints.map { it.id })
        assertEquals("Mira 5", result.routePoints.last().mapPoint.address)
    }

    @Test
    fun shiftStartsWithTheWaybillOfTheDriversCar() {
        // the driver's car comes at sign-in: mark, model, colour, number, driver id, group, car id
        peer.sendUni(Consts.UNI_EXTRA_CREW_INFO.toInt(), str("Skoda") + str("Octavia") + str("White") + str("A123BC777") + le(104) + str("") + le(31))
        val repository = WaybillRepository(waybillNetwork)
        // Subscribed before the request so the answer's emission is not missed.
        val waybills = repository.observeWaybillsForStartShift().test()

        repository.sendGetWaybillsForStartShift()
        peer.readUntil(Consts.UNI_EXTRA_WAY_BILL_LIST.toInt())
        // After 0 and the count 2 come WB-0071 with state 0 and WB-0072 with state 1. Only WB-0071
        // reaches the start-shift list, as the single() below shows.
        peer.sendUni(Consts.UNI_EXTRA_WAY_BILL_LIST.toInt(), le(0) + le(2) + waybill(71, "WB-0071", 0) + waybill(72, "WB-0072", 1))

        waybills.awaitCount(1)
        val waybill = waybills.values().single().single()
        // The waybill strings are empty in the packet, so the mark, model, colour and number must
        // come from the crew info sent first.
        assertEquals(listOf("WB-0071", "Skoda", "Octavia", "White", "A123BC777"),
            listOf(waybill.number, waybill.carMark, waybill.carModel, waybill.carColorName, waybill.carGosNumber))
        OneButtonRepositoryImpl(ShiftNetworkImpl(network), waybillNetwork, AppNetworkImpl(network)).startShiftWithWaybill(waybill.id, waybill.carId)
        // The start-shift body is 0, waybill id 71 and car id 31; the car id comes from the crew
        // info.
        assertArrayEquals(le(0) + le(71) + le(31), peer.readUntil(Consts.UNI_EXTRA_START_SHIFT.toInt()))
    }

    @Test
    fun carReservedForADayIsInTheCalendar() {
        // Tomorrow, so the reservation lies in the month the model is switched to and is not in
        // the past.
        val day = LocalDate.now().plusDays(1)
        val model = ReservationCalendarModel(MessagesTestKit, ReservationCalendarRepositoryImpl(carReservationNetwork))
        // Subscribed before changeMonth so the calendar answer updates the model's state.
        model.observeReservations()

        model.changeMonth(java.time.YearMonth.from(day))
        peer.readUntil(Consts.UNI_EXTRA_CAR_RESERVATION_CALENDAR.toInt())
        // 08:00 local time on that day, in epoch seconds cut to an int as the body needs.
        val start = day.atTime(8, 0).atZone(ZoneId.systemDefault()).toEpochSecond().toInt()
        // One reservation running from start to start + 43200, i.e. 12 hours on the same day, with
        // a price of 2500 sent as float bits.
        peer.sendUni(Consts.UNI_EXTRA_CAR_RESERVATION_CALENDAR.toInt(), le(1) + le(81) + le(12) + str("Skoda") + str("A123BC") +
            str("White") + str("Octavia") + str("") + le(1) + str("Day rent") + le(0) + le(start) + le(start + 12 * 3600) +
            le(0) + le(0) + le(0) + le(java.lang.Float.floatToIntBits(2500F)))

        awaitUntil { model.state.reservations.isNotEmpty() }
        // Selecting the day filters the reservations down to those on it; the one Skoda
        // reservation is expected.
        model.selectDate(day)
        assertEquals(setOf(day), model.state.reservationDates)
        assertEquals("Skoda", model.state.selectedDateReservations.single().carMark)
    }

    @Test
    fun inspectionPhotoIsSentInParts() {
        // Two full parts plus 100 bytes, so the last part is shorter than the others. Each byte
        // holds its index so any misplaced part breaks the final comparison.
        val photo = ByteArray(Consts.MAX_PHOTO_PARTS_SIZE * 2 + 100) { it.toByte() }
        val entity = PhotoInspectionEntity(id = 5, type = DBPhotoInspectionType.PLAN, cameraAngleRemoteId = 1, userId = 101,
            carId = 12, status = DBPhotoInspectionStatus.SENDING, isNeed = true)

        val progress = PhotoInspectionSender(photoInspectionNetwork).send(entity, photo).test()
        val received = ByteArrayOutputStream()
        // Reads parts until every byte has arrived, because the sender waits for each
        // acknowledgement before sending the next part.
        while (received.size() < photo.size) {
            val part = ByteBuffer.wrap(peer.readUntil(Consts.UNI_EXTRA_PHOTO.toInt())).order(ByteOrder.LITTLE_ENDIAN)
            // Each part holds the id 5 as a long, then 1 as an int, then 9 bytes skipped, then the
            // offset, the length and the bytes.
            assertEquals(5L, part.long)
            assertEquals(1, part.int)
            part.position(part.position() + 9)
            val offset = part.int
            val bytes = ByteArray(part.int).also { part.get(it) }
            received.write(bytes)
            // Acknowledges the next expected offset. For example, the first part at offset 0 with
            // MAX_PHOTO_PARTS_SIZE bytes is answered with MAX_PHOTO_PARTS_SIZE.
            peer.sendUni(Consts.UNI_EXTRA_LAST_RECEIVED_PHOTO.toInt(), ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN)
                .putLong(5L).putInt(offset + bytes.size).array())
        }

        progress.awaitDone(5, TimeUnit.SECONDS)
        // The last progress value must be 100 once all three parts are acknowledged.
        assertEquals(100, progress.values().last())
        assertArrayEquals(photo, received.toByteArray())
    }

    @Test
    fun positionTakenOfflineReachesTheServerOnceConnected() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        // Starts offline so the first fix has to be stored instead of sent.
        val connected = BehaviorSubject.createDefault(false)
        val fixes = PublishSubject.create<GeoLocation>()
        val location = proxy(LocationSource::class.java) { if (it == "observeLocation") fixes else null }
        val appNetwork = proxy(AppNetwork::class.java) {
            when (it) {
                "observeIsNetworkConnected" -> connected
                "isNetworkConnected" -> connected.value
                else -> null
            }
        }
        // Every UserSource call returns user 1 with 101, whichever member is asked.
        val user = proxy(UserSource::class.java) { UserEntity(1, 101) }
        val sender = LocationSender(user, location, appNetwork, LocationNetworkImpl(network), database.locationDao, AppPreferenceImpl(context))
        val started = sender.start()

        fixes.onNext(GeoLocation(55.75, 37.62, time = System.currentTimeMillis()))
        // The offline fix is saved under user 1 before anything reaches the socket.
        assertEquals(1, database.locationDao.getLocations(1).size)
        // Going online is what makes the sender send the stored fix.
        connected.onNext(true)

        // The GPS body starts with the latitude and then the longitude, both little-endian
        // doubles.
        val payload = ByteBuffer.wrap(peer.readUntil(Consts.MSGID_GPS_COORDS.toInt())).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals(55.75, payload.double, 1e-9)
        assertEquals(37.62, payload.double, 1e-9)
        // The stored row is removed once it has been sent.
        awaitUntil { database.locationDao.getLocations(1).isEmpty() }
        started.dispose()
    }

    /**
     * The answer only sees the method name, so equals, hashCode and toString are answered by the
     * same lambda too.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>, answer: (String) -> Any?) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, _ -> answer(method.name) } as T

    /**
     * The waybill id comes first and the state is the third int after the number; every other
     * field is zero or empty.
     */
    private fun waybill(id: Int, number: String, state: Int) = le(id) + str(number) + le(0) + le(0) + le(state) + le(0) +
        str("") + str("") + str("") + str("") + le(1) + str("") + le(1) + str("")

    /**
     * Lowest byte first. For example, 258 gives 02 01 00 00.
     */
    private fun le(v: Int) = byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte())
    private fun dbl(v: Double) = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(v).array()
    /**
     * The length prefix counts UTF-8 bytes, not characters, so non-ASCII text still gets a correct
     * prefix.
     */
    private fun str(v: String) = v.toByteArray().let { le(it.size) + it }
}
