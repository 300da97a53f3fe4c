/*
 * Keeps three values in NetworkSubject holders: the car's attribute values, the before-shift flags
 * and the car id. The receive methods fill them from incoming packets, and the observe methods
 * read them as streams. sendCarAttributes writes changed values back in the same per-attribute
 * layout that receiveCarAttributes reads. The car id and before-shift streams drop repeated equal
 * values; the attribute stream passes on every list it receives.
 */
package ru.zenrenix.www.core.data.network.carattribute

import io.reactivex.Observable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.network.BaseNetwork
import ru.zenrenix.www.core.data.network.NetworkSubject
import ru.zenrenix.www.core.data.network.order.OrderPacketReader

/**
 * The car's attribute values (UNI_EXTRA_ATTRIBUTES_FOR_CHANGE), whether they are shown before a
 * shift (UNI_EXTRA_CAN_CHANGE_ATTRIBUTES), the car id from the driver info, and the changed values
 * sent back (UNI_EXTRA_CHANGED_ATTRIBUTES).
 */
class CarAttributeNetworkImpl @Inject constructor(
    private val network: Network
) : BaseNetwork(), CarAttributeNetwork {

    /**
     * Starts as an empty list and is replaced on each receiveCarAttributes call.
     */
    private val carAttributesSubject = NetworkSubject(CarAttributes())

    /**
     * Starts as (false, false), meaning not shown before a shift and not changeable.
     */
    private val attributesBeforeShiftSubject = NetworkSubject(Pair(false, false))

    /**
     * Starts at 0 and changes only through receiveCarId.
     */
    private val carIdSubject = NetworkSubject(0)

    /**
     * No distinctUntilChanged here, so each received list is emitted even if it equals the last
     * one.
     */
    override fun observeCarAttributes(): Observable<CarAttributes> = carAttributesSubject.observeValue()

    /**
     * Equal pairs in a row are dropped, so subscribers see only real changes.
     */
    override fun observeAttributesBeforeShift(): Observable<Pair<Boolean, Boolean>> =
        attributesBeforeShiftSubject.observeValue().distinctUntilChanged()

    override fun observeCarId(): Observable<Int> = carIdSubject.observeValue().distinctUntilChanged()

    override fun receiveCarId(carId: Int) {
        carIdSubject.onNext(carId)
    }

    /**
     * [int count] then per attribute [int id][bool][float][string][double]
     */
    override fun sendCarAttributes(carAttributes: List<CarAttributeSend>) {
        // Strings are encoded first so that the buffer size below counts bytes in the connection's
        // charset rather than characters.
        val strings = carAttributes.map { it.strValue.toByteArray(charset(network.charsetName)) }
        // Each attribute takes 21 fixed bytes (4 id, 1 bool, 4 float, 4 string length, 8 double)
        // plus its string bytes. For example, two attributes with 3-byte and 0-byte strings need 4
        // + 42 + 3 = 49 bytes. All numbers are little-endian.
        val buffer = ByteBuffer.allocate(4 + carAttributes.size * 21 + strings.sumOf { it.size })
            .order(ByteOrder.LITTLE_ENDIAN)
        buffer.putInt(carAttributes.size)
        // strings[i] lines up with attribute i because both lists come from the same list in the
        // same order.
        carAttributes.forEachIndexed { i, attribute ->
            buffer.putInt(attribute.id)
                .put((if (attribute.boolValue) 1 else 0).toByte())
                .putFloat(attribute.floatValue)
                .putInt(strings[i].size).put(strings[i])
                .putDouble(attribute.doubleValue)
        }
        // buffer.array() returns the whole backing array, so the exact allocation above leaves no
        // unused trailing bytes in the message.
        network.sendUniMessage(Consts.UNI_EXTRA_CHANGED_ATTRIBUTES, buffer.array())
    }

    /**
     * [int count] then per attribute [int id][bool][float][string][double]
     */
    fun receiveCarAttributes(inBuffer: ByteArray) {
        val reader = OrderPacketReader(inBuffer, charsetName = network.charsetName)
        // A new list for each packet, so a packet replaces the earlier values instead of adding to
        // them.
        val attributes = CarAttributes()
        repeat(reader.readInt()) {
            // Kotlin evaluates constructor arguments left to right, so the reads follow the wire
            // order id, bool, float, string, double.
            attributes.add(
                CarAttributeResponse(reader.readInt(), reader.readBoolean(), reader.readFloat(), reader.readString(), reader.readDouble())
            )
        }
        carAttributesSubject.onNext(attributes)
    }

    /**
     * [bool show before a shift][bool can change]
     */
    fun receiveCanChangeAttributes(inBuffer: ByteArray) {
        val reader = OrderPacketReader(inBuffer, charsetName = network.charsetName)
        attributesBeforeShiftSubject.onNext(Pair(reader.readBoolean(), reader.readBoolean()))
    }
}
