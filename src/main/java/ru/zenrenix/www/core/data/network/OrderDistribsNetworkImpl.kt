/*
 * Decodes a binary list of order distribution settings from the server and publishes it, along
 * with a flag saying whether distribution may be turned off. It also sends distribution choices
 * back through Network. receiveOrderDistribs fills distribsSubject and canTurnOffDistribSubject.
 * isDistribsEnabled and canTurnOffDistrib read the latest values of those BehaviorSubjects, so
 * both report false until a packet has been parsed. The three send methods for params pass a pair
 * of booleans to Network and then emit on distribSendSubject: true when distribution is on, false
 * when it is disabled.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.orderdistribs.OrderDistribsNetwork
import ru.zenrenix.www.core.data.network.orderfiltersdistrs.CollectionResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.CollectionViewTypeEnum
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderDistribsEnum
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrContentItemResponse
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.utils.Utils

class OrderDistribsNetworkImpl @Inject constructor(
    private val network: Network
) : OrderDistribsNetwork {

    /**
     * Holds the latest decoded list. An empty list means no entry of a known type arrived.
     */
    private val distribsSubject = BehaviorSubject.create<List<CollectionResponse>>()
    /**
     * Set to true by the two enabling send methods and to false by
     * sendDisabledDistribOrdersParams.
     */
    private val distribSendSubject = BehaviorSubject.create<Boolean>()
    private val canTurnOffDistribSubject = BehaviorSubject.create<Boolean>()

    override fun receiveOrderDistribs(inBuffer: ByteArray, size: Int) {
        try {
            var pos = 0
            // The packet layout is a 4-byte count, then for each entry a 4-byte type, one used
            // byte, a 4-byte name length and the name bytes, then an optional flag byte.
            val distribsCount = Utils.ByteaToInt(inBuffer, pos)

            pos += 4

            val distribsList = mutableListOf<CollectionResponse>()

            for (i in 0 until distribsCount) {
                val type = Utils.ByteaToInt(inBuffer, pos)
                pos += 4

                // pos++ reads the used byte and moves past it.
                val isUsed = inBuffer[pos++].toInt() == 1
                val nameSize = Utils.ByteaToInt(inBuffer, pos)
                pos += 4
                // The name is decoded with the charset from Network, the same one used for
                // sending.
                val name = Utils.ByteaToString(inBuffer, pos, nameSize, network.charsetName);

                pos += nameSize;
                var distribDetails: MutableList<String> = mutableListOf()

                // формируем отсортированный по удаленности список адресов
                if (OrderDistribsEnum.fromInt(type) == OrderDistribsEnum.SOURCE_ADDRESS_RADIUS ||
                    OrderDistribsEnum.fromInt(type) == OrderDistribsEnum.SOURCE_TIME_LIMIT) {
                    // For these two types the name holds semicolon-separated parts. For example, "
                    // a ; ;b" becomes ["a", "b"] before sorting. Every other type keeps an empty
                    // values list.
                    val details = name.split(";");
                    for (j in details) {
                        val trimmed = j.trim();
                        if (trimmed.isNotEmpty())
                            distribDetails.add(trimmed)
                    }
                    distribDetails = Utils.sortDistance(distribDetails as ArrayList<String>)
                }

                // Entries of unknown types are still read, so pos stays aligned for the next
                // entry, but they are not added.
                if (OrderDistribsEnum.isKnown(type)) {
                    distribsList.add(
                        CollectionResponse(
                            type = type,
                            use = isUsed,
                            viewType = CollectionViewTypeEnum.fromOrderDistribType(type).ordinal,
                            values = distribDetails
                        )
                    )
                }
            }

            // When the buffer ends right after the list, the trailing flag byte is absent and
            // turning off is allowed only if the list is non-empty. Otherwise the trailing byte
            // decides. If pos == size but the list is empty, turning off is not allowed.
            val canTurnOffDistrib = if (pos == size) distribsList.isNotEmpty()
                    else inBuffer[pos].toInt() == 1

            // Either branch emits, so each packet that parses without error replaces the previous
            // list.
            if (distribsList.isNotEmpty())
                distribsSubject.onNext(distribsList)
            else
                distribsSubject.onNext(emptyList())

            // This is emitted after the list, so a subscriber to this flag already sees the
            // updated list.
            canTurnOffDistribSubject.onNext(canTurnOffDistrib)
        } catch (e: Exception) {
            // The emits come only after decoding is complete, so a packet that throws while being
            // read emits nothing.
            LogUtils.debug("receiveOrderDistribs error = $e")
        }
    }

    override fun sendOrderDistribs(distribs: List<OrderFilterDistrContentItemResponse>?) {
        // A null or empty list sends nothing.
        if (distribs != null && distribs.isNotEmpty())
            network.sendOrderDistrib(distribs)
    }

    override fun sendDistribOrdersParams() {
        sendUseDistribOrdersParams(useDistribOrders = true, useDriverDistribOrdersParams = true)
        // The event is emitted only after the params have been handed to Network.
        distribSendSubject.onNext(true)
    }

    override fun sendDefaultDistribOrdersParams() {
        sendUseDistribOrdersParams(useDistribOrders = true, useDriverDistribOrdersParams = false)
        distribSendSubject.onNext(true)
    }

    override fun sendDisabledDistribOrdersParams() {
        LogUtils.debug("sendDisabledDistribOrdersParams1111 disabled = " )
        sendUseDistribOrdersParams(useDistribOrders = false, useDriverDistribOrdersParams = true)
        distribSendSubject.onNext(false)
    }

    private fun sendUseDistribOrdersParams(useDistribOrders: Boolean, useDriverDistribOrdersParams: Boolean) =
        network.sendUseDistribOrdersParams(useDistribOrders, useDriverDistribOrdersParams)

    /**
     * Returns false before the first packet, because the subject's value is still null then.
     */
    override fun isDistribsEnabled() = !distribsSubject.value.isNullOrEmpty()

    override fun getDistribSendEvent(): BehaviorSubject<Boolean> = distribSendSubject

    override fun getOrderDistribs(): BehaviorSubject<List<CollectionResponse>> = distribsSubject

    /**
     * A null value before the first packet counts as false.
     */
    override fun canTurnOffDistrib() = canTurnOffDistribSubject.value == true

    override fun observeCanTurnOffDistrib(): BehaviorSubject<Boolean> = canTurnOffDistribSubject
}
