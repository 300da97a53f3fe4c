/*
 * Two tests. The first feeds attribute definitions, crew info and the car's values into the app's
 * singleton Network, then builds a CarAttributesModel whose outgoing attributes go to a separate
 * RecordingNetwork. It edits one value and decodes the payload that was sent. The second stores
 * values for one car, starts the controller, receives values for another car and switches back,
 * checking that each car keeps its own rows.
 */
package ru.zenrenix.www.messages

import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.Network.RecordingNetwork
import ru.zenrenix.www.Storage.Attributes.AttributesStorage
import ru.zenrenix.www.activepoll.data.networksource.ActivePollNetworkSourceImpl
import ru.zenrenix.www.carattribute.data.CarAttributesRepositoryImpl
import ru.zenrenix.www.carattribute.data.networksource.CarAttributesNetworkSourceImpl
import ru.zenrenix.www.carattribute.domain.CarAttributesModel
import ru.zenrenix.www.core.data.database.entity.CarAttributeValueEntity
import ru.zenrenix.www.core.data.network.DriverInfoNetworkImpl
import ru.zenrenix.www.core.data.network.carattribute.CarAttributeNetworkImpl
import ru.zenrenix.www.core.data.network.polls.PollsNetworkImpl
import ru.zenrenix.www.core.presentation.controller.carattributes.CarAttributesController
import ru.zenrenix.www.messages.MessagesTestKit.Packet

/**
 * The attribute definitions, the car id and the car's values from the server fill the car
 * attributes screen; a value the driver changes goes back to the server.
 */
@RunWith(RobolectricTestRunner::class)
class CarAttributesJobTest {

    @Test
    fun editedCarAttributeGoesToTheServer() {
        MessagesTestKit.install()
        val network = Network.getInstance()
        val carAttributeNetwork = network.carAttributeNetwork as CarAttributeNetworkImpl
        // Called for its effect alone, before the definitions are received; the instance is not
        // kept.
        AttributesStorage.getInstance()
        // version 1, all: Seats (number 0..10, step 1) and Body (list Sedan, Estate)
        val definitions = Packet().i(1).b(1).i(2).i(22).str("Seats").f(0f).f(0f).i(23).str("Body").f(0f).f(0f)
            .str("").i(0).str("").i(0)
            .b(1).b(1).i(2).i(0).f(0f).f(10f).f(1f).i(0).i(0).i(0)
            .b(1).b(1).i(5).i(0).f(0f).f(0f).f(1f).i(0).i(0).i(2).i(0).str("Sedan").i(1).str("Estate").get()
        network.attributeNetwork.receiveAttributes(definitions, definitions.size)
        // Ends with 31, the same number the second test passes to receiveCarId.
        val crew = Packet().str("Skoda").str("Octavia").str("White").str("A123").i(101).str("").i(31).get()
        // Given carAttributeNetwork, so the crew info also reaches the car-attribute network.
        DriverInfoNetworkImpl(network, carAttributeNetwork).receiveCrewInfo(crew, crew.size)
        // Two values: Seats gets 4, and Body gets 1, which picks the list item numbered 1 in the
        // definitions, Estate.
        carAttributeNetwork.receiveCarAttributes(
            Packet().i(2).i(22).b(0).f(4f).str("").i(0).i(0).i(23).b(0).f(1f).str("").i(0).i(0).get()
        )

        // Only the sending side uses this network; everything received stays on the singleton.
        val server = RecordingNetwork()
        val model = CarAttributesModel(
            MessagesTestKit,
            CarAttributesRepositoryImpl(
                CarAttributesNetworkSourceImpl(CarAttributeNetworkImpl(server)),
                ActivePollNetworkSourceImpl(PollsNetworkImpl(network)),
                carAttributeNetwork
            ),
            MessagesTestKit.appPreference
        )
        val disposable = model.getCarAttributes().subscribe()
        MessagesTestKit.awaitUntil { model.state.attributes.size == 2 }
        // Seats shows the float 4 as "4.0".
        assertEquals(mapOf("Seats" to "4.0", "Body" to "Estate"), model.state.attributes.associate { it.name to it.currentValue })

        model.onEditAttribute(22, "6")
        model.onSendAttributes()
        disposable.dispose()

        // [int count] then per attribute [int id][bool][float][string][double]
        val packet = ByteBuffer.wrap(server.uniPayloads.single()).order(ByteOrder.LITTLE_ENDIAN)
        // Reads the count first, then for each entry: the id, the skipped bool byte, the float and
        // the string length. It then skips the text plus the 8-byte double. With empty text, one
        // entry is 4+1+4+4+0+8 = 21 bytes.
        val values = List(packet.int) {
            val id = packet.int
            packet.get()
            val value = packet.float
            val textLength = packet.int
            packet.position(packet.position() + textLength + 8)
            id to value
        }.toMap()
        // Body's unchanged 1 is sent too, so the whole set goes out, not only the edit.
        assertEquals(mapOf(22 to 6f, 23 to 1f), values)
    }

    @Test
    fun anotherCarKeepsItsStoredValuesUntilItsOwnArrive() {
        MessagesTestKit.install()
        val database = MessagesTestKit.database()
        // car 32 was driven before: 2 seats are stored for it
        database.carAttributesDao.insertList(listOf(CarAttributeValueEntity(carId = 32, attributeRemoteId = 22, doubleValue = 2.0)))
        val carAttributeNetwork = CarAttributeNetworkImpl(Network.getInstance())
        // The controller stores received values in the DAO per car.
        CarAttributesController(carAttributeNetwork, database.carAttributesDao).onCreate()

        carAttributeNetwork.receiveCarId(31)
        carAttributeNetwork.receiveCarAttributes(Packet().i(1).i(22).b(0).f(4f).str("").i(0).i(0).get())
        // The values arrived while car 31 was current; switching to 32 must not replace 32's
        // stored value with them.
        carAttributeNetwork.receiveCarId(32)

        assertEquals(listOf(4.0), database.carAttributesDao.getCarAttributeValues(31).map { it.doubleValue })
        assertEquals(listOf(2.0), database.carAttributesDao.getCarAttributeValues(32).map { it.doubleValue })
    }
}
