/*
 * Turns the taximeter's server packets and order events into Rx streams. Each receive method
 * parses its input and pushes it into its own subject; the input is either raw bytes, read through
 * readFlag, readString or Reader, or values the caller has already parsed. The matching observe
 * method exposes that subject read-only, adding distinctUntilChanged where repeats of a setting
 * are not wanted. Settings and state live in BehaviorSubjects with a default or Optional.empty,
 * while order events use PublishSubjects. receiveAutoPaymentInfo needs at least six bytes. The
 * other byte parsers give 0, false or an empty string for a field whose start lies past the
 * packet's end.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.taximeter.AutoPaymentInfoResponse
import ru.zenrenix.www.core.data.network.taximeter.AutoStartTaximeterResponse
import ru.zenrenix.www.core.data.network.taximeter.FiscalOperationResponse
import ru.zenrenix.www.core.data.network.taximeter.TaximeterNetwork
import ru.zenrenix.www.core.presentation.taximeter.AmountModifyEnum
import ru.zenrenix.www.utils.Utils

/**
 * The taximeter's packets: its state and settings are kept (the last value is replayed), the
 * order events (at place, inside, terminate, cancel...) are passed on once to who listens now.
 * Numbers are 4-byte ints, flags one byte (1 is true), strings an int length and the bytes.
 */
class TaximeterNetworkImpl @Inject constructor(
    private val network: Network
) : BaseNetwork(), TaximeterNetwork {

    /**
     * Holds the raw int; it starts at ALWAYS, so callers see that mode before any packet arrives.
     */
    private val amountModifySubject = BehaviorSubject.createDefault(AmountModifyEnum.ALWAYS.value)
    /**
     * Pair of order id and server state, empty until the first packet.
     */
    private val taximeterStateSubject = BehaviorSubject.createDefault(Optional.empty<Pair<Int, Int>>())
    private val taximeterInfoSubject = BehaviorSubject.createDefault(Optional.empty<String>())
    private val creatorTaxiPhoneSubject = BehaviorSubject.createDefault(Optional.empty<String>())
    /**
     * Default: the taximeter computes the sum, and a low hand-entered sum is not refused.
     */
    private val calcSumParamsSubject = BehaviorSubject.createDefault(Pair(true, false))
    private val stoppingButtonSubject = BehaviorSubject.createDefault(false)
    private val pauseButtonSubject = BehaviorSubject.createDefault(false)
    private val autoPaymentInfoSubject = BehaviorSubject.createDefault(Optional.empty<AutoPaymentInfoResponse>())
    private val autoStartTaximeterSubject = BehaviorSubject.createDefault(Optional.empty<Boolean>())
    private val autoStartTaximeterExtraSubject = BehaviorSubject.createDefault(Optional.empty<AutoStartTaximeterResponse>())
    private val clientEmailSubject = BehaviorSubject.createDefault(Optional.empty<String>())

    /**
     * Order events from here on are PublishSubjects: a value sent while nobody subscribes is lost,
     * and a new subscriber waits for the next one.
     */
    private val startWaitingSubject = PublishSubject.create<Optional<Int>>()
    private val noOrderAfterAuthSubject = PublishSubject.create<Optional<Unit>>()
    private val terminateOrderSubject = PublishSubject.create<Optional<Unit>>()
    private val cancelOrderSubject = PublishSubject.create<Optional<Unit>>()
    private val taximeterStateOnOrderSubject = PublishSubject.create<Optional<Triple<Int, Byte, Int>>>()
    private val atPlaceStateSubject = PublishSubject.create<Optional<Unit>>()
    private val insideStateSubject = PublishSubject.create<Optional<Unit>>()
    private val acceptedStateSubject = PublishSubject.create<Optional<Unit>>()
    private val getMarketOrderReqSentSubject = PublishSubject.create<Optional<Unit>>()
    private val setBorderGuidSubject = PublishSubject.create<Optional<Pair<Int, String>>>()
    /**
     * Created without a default, so a subscriber before the first signal gets nothing; a
     * subscriber after it gets the last signal at once.
     */
    private val sendCacheMessagesSubject = BehaviorSubject.create<Optional<Unit>>()
    private val cacheMessagesIdSubject = PublishSubject.create<Optional<Int>>()
    private val fiscalInfoSubject = PublishSubject.create<Optional<Pair<Int, Int>>>()
    private val fiscalOperationSubject = PublishSubject.create<Optional<FiscalOperationResponse>>()

    // ----- State and settings --------------------------------------------------------------------

    /**
     * Order id and the server's taximeter state; a packet too short for both clears it.
     */
    override fun receiveTaximeterState(inBuffer: ByteArray) {
        // The order id comes from bytes 0-3 and the state from bytes 4-7; anything past 8 bytes is
        // ignored.
        taximeterStateSubject.onNext(
            if (inBuffer.size >= 8) Optional.of(Pair(Utils.ByteaToInt(inBuffer, 0), Utils.ByteaToInt(inBuffer, 4)))
            else Optional.empty()
        )
    }

    /**
     * Replays the stored pair, or empty, to each new subscriber.
     */
    override fun observeTaximeterState(): Observable<Optional<Pair<Int, Int>>> = taximeterStateSubject.hide()

    /**
     * The value arrives as an already parsed int, not as packet bytes.
     */
    override fun receiveAmountModify(inBuffer: Int) = amountModifySubject.onNext(inBuffer)

    /**
     * BehaviorSubject.value is nullable to Kotlin; the ALWAYS fallback matches the subject's
     * default.
     */
    override fun getAmountModifyInt(): Int = amountModifySubject.value ?: AmountModifyEnum.ALWAYS.value

    /**
     * A subscriber gets the current value at once, then only changes.
     */
    override fun observeAmountModify(): Observable<Int> = amountModifySubject.distinctUntilChanged()

    override fun observeAmountModifyEnum(): Observable<AmountModifyEnum> =
        observeAmountModify().map { AmountModifyEnum.parseOf(it) }

    /**
     * The length sits in bytes 0-3 and the text follows. A packet under four bytes gives an empty
     * string, still wrapped in Optional.of, so the subject stops being empty even then.
     */
    override fun receiveTaximeterExtraInfo(inBuffer: ByteArray) =
        taximeterInfoSubject.onNext(Optional.of(readString(inBuffer, 0)))

    override fun observeTaximeterInfo(): Observable<Optional<String>> = taximeterInfoSubject.hide()

    override fun receiveCreatorTaxiPhone(inBuffer: ByteArray) =
        creatorTaxiPhoneSubject.onNext(Optional.of(readString(inBuffer, 0)))

    override fun observeCreatorTaxiPhone(): Observable<Optional<String>> = creatorTaxiPhoneSubject.hide()

    /**
     * Two flags: the taximeter computes the sum, and a hand-entered sum below the order's minimum is refused.
     */
    override fun receiveCalcSumParams(inBuffer: ByteArray) =
        calcSumParamsSubject.onNext(Pair(readFlag(inBuffer, 0), readFlag(inBuffer, 1)))

    override fun observeCalcSumParams(): Observable<Pair<Boolean, Boolean>> = calcSumParamsSubject.distinctUntilChanged()

    /**
     * Only a first byte of 1 shows the button; an empty packet hides it.
     */
    override fun receiveVisibilityStoppingButton(inBuffer: ByteArray) = stoppingButtonSubject.onNext(readFlag(inBuffer, 0))

    override fun observeStoppingButton(): Observable<Boolean> = stoppingButtonSubject.distinctUntilChanged()

    override fun receiveVisibilityPausingButton(inBuffer: ByteArray) = pauseButtonSubject.onNext(readFlag(inBuffer, 0))

    override fun observePauseButton(): Observable<Boolean> = pauseButtonSubject.distinctUntilChanged()

    /**
     * Order id, use of auto payment, its status; fast payment and the pay system when present.
     */
    override fun receiveAutoPaymentInfo(inBuffer: ByteArray, size: Int) {
        autoPaymentInfoSubject.onNext(
            Optional.of(
                AutoPaymentInfoResponse(
                    orderId = Utils.ByteaToInt(inBuffer, 0),
                    useAutoPayment = readFlag(inBuffer, 4),
                    autoPaymentStatus = inBuffer[5],
                    fastAutoPaymentEnabled = size > 6 && readFlag(inBuffer, 6),
                    autoPaymentPaySystem = if (size >= 11) Utils.ByteaToInt(inBuffer, 7) else 0
                )
            )
        )
    }

    override fun observeAutoPaymentInfo(): Observable<Optional<AutoPaymentInfoResponse>> = autoPaymentInfoSubject.hide()

    /**
     * Wrapped in Optional.of even for an empty packet, which gives false rather than leaving the
     * subject empty.
     */
    override fun receiveAutoStartTaximeter(inBuffer: ByteArray) =
        autoStartTaximeterSubject.onNext(Optional.of(readFlag(inBuffer, 0)))

    override fun observeAutoStartTaximeter(): Observable<Optional<Boolean>> = autoStartTaximeterSubject.hide()

    /**
     * Speed and time of the plain start, then flag, speed, time and radius of the start after
     * "at place", after a stop, after "inside" and after a pause; a shorter packet leaves the rest
     * at 0.
     */
    override fun receiveAutoStartTaximeterExtra(inBuffer: ByteArray, size: Int) {
        // Each read advances the index, so these calls must stay in packet order. With size 8,
        // only speed and time are read, and every later field keeps its fallback. An int that does
        // not fit leaves the index unmoved.
        val reader = Reader(inBuffer, size)
        val speed = reader.int()
        val time = reader.int()
        val atPlace = reader.flag()
        val atPlaceSpeed = reader.int()
        val atPlaceTime = reader.int()
        val atPlaceRadius = reader.int()
        val onStopping = reader.flag()
        val onStoppingSpeed = reader.int()
        val onStoppingTime = reader.int()
        val onStoppingRadius = reader.int()
        val onInside = reader.flag()
        val onPause = reader.flag()
        val onPauseSpeed = reader.int()
        val onPauseTime = reader.int()
        val onPauseRadius = reader.int()
        autoStartTaximeterExtraSubject.onNext(
            Optional.of(
                AutoStartTaximeterResponse(
                    speed, time,
                    atPlace, atPlaceSpeed, atPlaceTime, atPlaceRadius,
                    onStopping, onStoppingSpeed, onStoppingTime, onStoppingRadius,
                    onInside,
                    onPause, onPauseSpeed, onPauseTime, onPauseRadius
                )
            )
        )
    }

    override fun observeAutoStartTaximeterExtra(): Observable<Optional<AutoStartTaximeterResponse>> =
        autoStartTaximeterExtraSubject.hide()

    override fun receiveClientMail(inBuffer: ByteArray) = clientEmailSubject.onNext(Optional.of(readString(inBuffer, 0)))

    override fun observeClientEmail(): Observable<Optional<String>> = clientEmailSubject.hide()

    // ----- Order events --------------------------------------------------------------------------

    override fun receiveStartWaiting(orderId: Int) = startWaitingSubject.onNext(Optional.of(orderId))

    /**
     * hide() stops callers from casting back to the subject and emitting into it.
     */
    override fun observeStartWaiting(): Observable<Optional<Int>> = startWaitingSubject.hide()

    override fun receiveNoOrderAfterAuth() = noOrderAfterAuthSubject.onNext(Optional.of(Unit))

    override fun observeNoOrderAfterAuth(): Observable<Optional<Unit>> = noOrderAfterAuthSubject.hide()

    override fun receiveTerminateOrder() = terminateOrderSubject.onNext(Optional.of(Unit))

    override fun observeTerminateOrder(): Observable<Optional<Unit>> = terminateOrderSubject.hide()

    override fun receiveOrderCancelState() = cancelOrderSubject.onNext(Optional.of(Unit))

    override fun observeCancelOrder(): Observable<Optional<Unit>> = cancelOrderSubject.hide()

    /**
     * The order id, the state byte and a timeout arrive already parsed.
     */
    override fun receiveTaximeterStateOnOrder(orderId: Int, state: Byte, timeout: Int) =
        taximeterStateOnOrderSubject.onNext(Optional.of(Triple(orderId, state, timeout)))

    override fun observeTaximeterStateOnOrder(): Observable<Optional<Triple<Int, Byte, Int>>> = taximeterStateOnOrderSubject.hide()

    override fun receiveTaximeterAtPlaceState() = atPlaceStateSubject.onNext(Optional.of(Unit))

    override fun observeTaximeterAtPlaceState(): Observable<Optional<Unit>> = atPlaceStateSubject.hide()

    override fun receiveTaximeterInsideState() = insideStateSubject.onNext(Optional.of(Unit))

    override fun observeTaximeterInsideState(): Observable<Optional<Unit>> = insideStateSubject.hide()

    override fun receiveTaximeterAcceptedState() = acceptedStateSubject.onNext(Optional.of(Unit))

    override fun observeTaximeterAcceptedState(): Observable<Optional<Unit>> = acceptedStateSubject.hide()

    override fun receiveGetMarketOrderReqSent() = getMarketOrderReqSentSubject.onNext(Optional.of(Unit))

    override fun observeGetMarketOrderReqSent(): Observable<Optional<Unit>> = getMarketOrderReqSentSubject.hide()

    /**
     * Pairs the order id with its border guid string as given.
     */
    override fun receiveSetBorderOrderId(orderId: Int, borderGuid: String) =
        setBorderGuidSubject.onNext(Optional.of(Pair(orderId, borderGuid)))

    override fun observeSetBorderGuid(): Observable<Optional<Pair<Int, String>>> = setBorderGuidSubject.hide()

    /**
     * Kept, so the cached messages go out even when the taximeter subscribes after the signal.
     */
    override fun receiveSendCacheMessages() = sendCacheMessagesSubject.onNext(Optional.of(Unit))

    override fun observeSendCacheMessages(): Observable<Optional<Unit>> = sendCacheMessagesSubject.hide()

    /**
     * Passes on the id of a cached message to remove.
     */
    override fun receiveRemoveCacheMessageId(messageId: Int) = cacheMessagesIdSubject.onNext(Optional.of(messageId))

    override fun observeCacheMessagesId(): Observable<Optional<Int>> = cacheMessagesIdSubject.hide()

    override fun receiveFiscalInfo(orderId: Int, fiscalStatus: Int) =
        fiscalInfoSubject.onNext(Optional.of(Pair(orderId, fiscalStatus)))

    override fun observeFiscalInfo(): Observable<Optional<Pair<Int, Int>>> = fiscalInfoSubject.hide()

    /**
     * Result of a fiscal operation: success flag, order id, kind, time, then the receipt's
     * requisites in the order of FiscalOperationResponse; the receipt link comes last when present.
     */
    override fun receiveFiscalOperationInfo(inBuffer: ByteArray, size: Int) {
        // Named arguments are evaluated in the written order, which here is the packet order;
        // moving one shifts every later field. taxSum arrives as the bits of a float, so the int
        // 0x3F800000 gives 1.0f. A shorter packet leaves the trailing fields as 0, false or an
        // empty string, which is how a missing receipt link reads.
        val reader = Reader(inBuffer, size)
        fiscalOperationSubject.onNext(
            Optional.of(
                FiscalOperationResponse(
                    isSuccess = reader.flag(),
                    orderId = reader.int(),
                    kind = reader.int(),
                    completeTime = reader.int(),
                    taxation = reader.string(),
                    taxSum = java.lang.Float.intBitsToFloat(reader.int()),
                    taxRate = reader.string(),
                    commodityName = reader.string(),
                    organizationVatin = reader.string(),
                    organizationName = reader.string(),
                    organizationAddress = reader.string(),
                    ofdVatin = reader.string(),
                    ofdName = reader.string(),
                    fnsUrl = reader.string(),
                    operatorName = reader.string(),
                    registrationNumber = reader.string(),
                    fiscalNumber = reader.string(),
                    serialNumber = reader.string(),
                    shiftNumber = reader.int(),
                    checkNumber = reader.int(),
                    fiscalDocumentSign = reader.string(),
                    fiscalDocumentNumber = reader.int(),
                    clientEmail = reader.string(),
                    clientPhone = reader.string(),
                    receiptUrl = reader.string()
                )
            )
        )
    }

    /**
     * A fiscal result sent before anyone subscribes is not kept.
     */
    override fun observeFiscalOperation(): Observable<Optional<FiscalOperationResponse>> = fiscalOperationSubject.hide()

    // ----- Parsing -------------------------------------------------------------------------------

    private fun readFlag(inBuffer: ByteArray, index: Int): Boolean = index < inBuffer.size && inBuffer[index].toInt() == 1

    private fun readString(inBuffer: ByteArray, index: Int): String {
        // Without room for the four-byte length, the result is an empty string; a null from
        // ByteaToString also becomes an empty string.
        if (index + 4 > inBuffer.size) return ""
        val length = Utils.ByteaToInt(inBuffer, index)
        return Utils.ByteaToString(inBuffer, index + 4, length, network.getCharsetName()) ?: ""
    }

    /**
     * Reads the fields one after another; past the end of the packet it gives 0, false and "".
     */
    private inner class Reader(private val inBuffer: ByteArray, private val size: Int) {
        private var index = 0

        fun int(): Int {
            if (index + 4 > size) return 0
            return Utils.ByteaToInt(inBuffer, index).also { index += 4 }
        }

        fun flag(): Boolean {
            if (index >= size) return false
            return (inBuffer[index].toInt() == 1).also { index += 1 }
        }

        fun string(): String {
            if (index + 4 > size) return ""
            // The length prefix is consumed first; afterwards the index moves by the stated
            // length, even when ByteaToString gives null.
            val length = Utils.ByteaToInt(inBuffer, index)
            index += 4
            return (Utils.ByteaToString(inBuffer, index, length, network.getCharsetName()) ?: "").also { index += length }
        }
    }
}
