/*
 * Decodes and encodes order packets as little-endian binary. OrderPacketReader walks one byte
 * array through a single ByteBuffer, so every read advances a shared position and fields must be
 * read in wire order. readOrder builds a full OrderResponse from the primitive readers, and it
 * recurses for combined-order parts. OrderPacketWriter builds outgoing payloads by chaining calls
 * that append to one stream.
 */
package ru.zenrenix.www.core.data.network.order

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.time.LocalDateTime
import ru.zenrenix.www.core.domain.map.MapPoint
import ru.zenrenix.www.core.domain.map.RoutePoint
import ru.zenrenix.www.core.domain.map.RoutePointType
import ru.zenrenix.www.core.presentation.extensions.epochSecondToLocalDateTime

/**
 * Reads the little-endian fields of an order packet, the inverse of OrderPacketWriter. A string is
 * an int byte length and the bytes; a date is an int of epoch seconds, 0 for none.
 */
class OrderPacketReader(inBuffer: ByteArray, size: Int = inBuffer.size, private val charsetName: String) {

    /**
     * Only the first size bytes can be read, and any bytes after them are ignored. The byte order
     * set here applies to every multi-byte read, and reading past size throws
     * BufferUnderflowException.
     */
    private val buffer = ByteBuffer.wrap(inBuffer, 0, size).order(ByteOrder.LITTLE_ENDIAN)

    val hasMore: Boolean get() = buffer.hasRemaining()

    /**
     * The mask yields 0..255, so a wire byte 0xFF gives 255 rather than -1 before it is used as an
     * enum index.
     */
    fun readByte(): Int = buffer.get().toInt() and 0xFF

    /**
     * Any nonzero byte counts as true.
     */
    fun readBoolean(): Boolean = buffer.get().toInt() != 0

    fun readInt(): Int = buffer.int

    fun readFloat(): Float = buffer.float

    fun readDouble(): Double = buffer.double

    /**
     * A negative length throws when the array is allocated, and a length longer than the bytes
     * left throws on get. The charset is looked up by name on every call.
     */
    fun readString(): String {
        val length = buffer.int
        val bytes = ByteArray(length)
        buffer.get(bytes)
        return String(bytes, Charset.forName(charsetName))
    }

    fun readDate(): LocalDateTime {
        val seconds = buffer.int
        // 0 becomes LocalDateTime.MIN as the no-date marker; any other value is converted as
        // signed epoch seconds.
        return if (seconds == 0) LocalDateTime.MIN else seconds.toLong().epochSecondToLocalDateTime()
    }

    /**
     * The count is read first, then readItem runs that many times with this reader as receiver, so
     * nested reads advance the same buffer. A count of 0 gives an empty list and reads no more
     * bytes.
     */
    fun <T> readList(readItem: OrderPacketReader.() -> T): List<T> = List(readInt()) { readItem() }

    /**
     * One order: the record the stand-in server's OrderDesk writes, field for field.
     */
    fun readOrder(): OrderResponse {
        val orderId = readInt()
        // An ordinal outside the enum falls back to NEW.
        val status = OrderStateResponse.valueOf(readByte())
        val statusDate = readDate()
        val flags = readInt()
        // flag tests one bit of the mask. For example, flags = 0x4001 sets bits 0 and 14, so
        // isConfirmed and isUsedCashPay are true and cashSum equals sum.
        fun flag(bit: Int) = flags and (1 shl bit) != 0
        val serverTimeOffset = readInt()
        val clientId = readInt()
        val clientGroupId = readInt()
        val clientName = readString()
        val customerName = readString()
        val passengerName = readString()
        val clientRating = readFloat()
        val customerPhone = readString()
        val tariffId = readInt()
        val sum = readFloat()
        val costForDriver = readFloat()
        // A byte beyond the known payment systems maps to UNKNOWN.
        val paymentSystem = OrderPaymentSystemResponse.values().getOrNull(readByte()) ?: OrderPaymentSystemResponse.UNKNOWN
        val distanceToStartAddress = readFloat()
        val timeToStartAddress = readInt()
        val distanceWay = readFloat()
        val distanceWayTime = readInt()
        val startAddressDate = readDate()
        val startWaitDate = readDate()
        val startAddressFull = readString()
        val startAddressShort = readString()
        val stopAddress = readList { readString() }
        val finishAddress = readString()
        val startAddressZoneId = readInt()
        val finishAddressZoneId = readInt()
        // Stops are numbered in wire order. Types [0, 1, 1, 2] give Start, Stop(1), Stop(2),
        // Finish, because any byte other than start or finish counts as a stop.
        var stopIndex = 0
        val route = readList {
            val type = when (readByte()) {
                ROUTE_POINT_START -> RoutePointType.Start
                ROUTE_POINT_FINISH -> RoutePointType.Finish
                else -> RoutePointType.Stop(++stopIndex)
            }
            // The coordinates come before the name on the wire, so they are read into locals
            // before the MapPoint is built.
            val latitude = readDouble()
            val longitude = readDouble()
            type to MapPoint(readString(), latitude, longitude)
        }.mapIndexed { index, (type, point) -> RoutePoint(index + 1L, type, point) }
        val comment = readString()
        val flightNumber = readString()
        val firstRequestAcceptedTime = readDate()
        // Each attribute is id, bool, string, then one double, which is passed as both float and
        // double. The second argument is true for every attribute read.
        val attributes = readList {
            val id = readInt()
            val boolValue = readBoolean()
            val strValue = readString()
            val value = readDouble()
            OrderAttributeResponse(id, true, boolValue, strValue, value.toFloat(), value)
        }
        // Each part is a complete order record with its own parts list, so nested combined orders
        // recurse. combineOrdersCount below is this list's size.
        val parts = readList { readOrder() }
        // A tariffId of 0 or less becomes null, and cashSum is nonzero only when cash-pay bit 14
        // is set.
        return OrderResponse(
            orderId = orderId,
            status = status,
            statusDate = statusDate,
            startWaitDate = startWaitDate,
            isConfirmed = flag(0),
            isConfirmedInMyQueue = flag(1),
            isConfirmedInMyPre = flag(2),
            isCanGetOrder = flag(3),
            isPreOrder = flag(4),
            isRealPreOrder = flag(5),
            isAuctionOrder = flag(6),
            isCombineOrder = flag(7),
            isBorderOrder = flag(8),
            isCountryOrder = flag(9),
            isBetweenCityOrder = flag(10),
            isHourlyOrder = flag(11),
            isPrizeOrder = flag(12),
            isMobileAppOrder = flag(13),
            isUsedCashPay = flag(14),
            isUsedBankCardPay = flag(15),
            isUsedAccountPay = flag(16),
            isUsedBonusPay = flag(17),
            isUsedQrCodePay = flag(18),
            isMarketOrder = flag(19),
            driverSentOrderAcceptRequest = flag(20),
            useLeaseContract = flag(21),
            isSpecialEquipmentOrder = flag(22),
            isStartAddressDateEnabledForNotPreOrder = flag(23),
            serverTimeOffset = serverTimeOffset,
            clientId = clientId,
            clientGroupId = clientGroupId,
            clientName = clientName,
            customerName = customerName,
            passengerName = passengerName,
            clientRating = clientRating,
            customerPhone = customerPhone,
            tariffId = tariffId.takeIf { it > 0 },
            sum = sum,
            cashSum = if (flag(14)) sum else 0f,
            costForDriver = costForDriver,
            paymentSystem = paymentSystem,
            distanceToStartAddress = distanceToStartAddress,
            timeToStartAddress = timeToStartAddress,
            distanceWay = distanceWay,
            distanceWayTime = distanceWayTime,
            startAddressDate = startAddressDate,
            startAddressFull = startAddressFull,
            startAddressShort = startAddressShort,
            stopAddress = stopAddress,
            finishAddress = finishAddress,
            startAddressZoneId = startAddressZoneId,
            finishAddressZoneId = finishAddressZoneId,
            route = route,
            comment = comment,
            flightNumber = flightNumber,
            firstRequestAcceptedTime = firstRequestAcceptedTime,
            attributes = attributes,
            combineOrderParts = parts,
            combineOrdersCount = parts.size
        )
    }

    /**
     * Values of the route point type byte.
     */
    companion object {
        const val ROUTE_POINT_START = 0
        const val ROUTE_POINT_STOP = 1
        const val ROUTE_POINT_FINISH = 2
    }
}

/**
 * Little-endian writer of the payloads OrderNetworkImpl sends.
 */
class OrderPacketWriter(private val charsetName: String) {

    /**
     * Bytes accumulate across calls and are never cleared, so one writer builds one payload.
     */
    private val bytes = ByteArrayOutputStream()

    /**
     * ByteArrayOutputStream.write(Int) keeps only the low 8 bits.
     */
    fun byte(value: Int) = apply { bytes.write(value) }

    fun boolean(value: Boolean) = byte(if (value) 1 else 0)

    /**
     * Writes the low byte first, matching readInt. For example, 0x01020304 is written as 04 03 02
     * 01.
     */
    fun int(value: Int) = apply { for (i in 0 until 4) bytes.write(value shr (8 * i)) }

    /**
     * The length prefix is the encoded byte count, which exceeds the character count for
     * multi-byte characters.
     */
    fun string(value: String) = apply {
        val b = value.toByteArray(Charset.forName(charsetName))
        int(b.size)
        bytes.write(b, 0, b.size)
    }

    fun toByteArray(): ByteArray = bytes.toByteArray()
}
