/*
 * Declares a contract that turns taximeter input into RxJava streams: receive methods take raw
 * byte buffers or already decoded values, and observe methods expose results as Observables for
 * subscribers. Most streams carry java.util.Optional, so they can emit an empty value as well as a
 * present one, and pure signals use Optional<Unit>. The three receive methods whose streams carry
 * response classes also take an explicit size next to the buffer.
 */
package ru.zenrenix.www.core.data.network.taximeter

import io.reactivex.Observable
import java.util.Optional
import kotlin.Pair
import kotlin.Triple
import kotlin.Unit
import ru.zenrenix.www.core.presentation.taximeter.AmountModifyEnum

interface TaximeterNetwork {
    fun receiveTaximeterState(inBuffer: ByteArray)

    fun receiveAmountModify(inBuffer: Int)

    /**
     * The amount-modify value is offered three ways: this synchronous Int, observeAmountModify as
     * a stream of Int, and observeAmountModifyEnum mapped to AmountModifyEnum.
     */
    fun getAmountModifyInt(): Int

    fun observeAmountModify(): Observable<Int>

    fun observeAmountModifyEnum(): Observable<AmountModifyEnum>

    fun observeTaximeterState(): Observable<Optional<Pair<Int, Int>>>

    fun observeTaximeterInfo(): Observable<Optional<String>>

    fun observeCreatorTaxiPhone(): Observable<Optional<String>>

    fun receiveTaximeterExtraInfo(inBuffer: ByteArray)

    /**
     * Unlike most streams here, this one is not wrapped in Optional, so it has no empty state; the
     * same holds for observeStoppingButton and observePauseButton.
     */
    fun observeCalcSumParams(): Observable<Pair<Boolean, Boolean>>

    fun receiveCalcSumParams(inBuffer: ByteArray)

    fun observeStartWaiting(): Observable<Optional<Int>>

    fun receiveStartWaiting(orderId: Int)

    fun observeNoOrderAfterAuth(): Observable<Optional<Unit>>

    fun receiveNoOrderAfterAuth()

    fun receiveCreatorTaxiPhone(inBuffer: ByteArray)

    fun observeTerminateOrder(): Observable<Optional<Unit>>

    fun receiveTerminateOrder()

    fun observeCancelOrder(): Observable<Optional<Unit>>

    fun receiveOrderCancelState()

    /**
     * The Triple's types, Int, Byte and Int, match the parameters of receiveTaximeterStateOnOrder
     * in order; observeSetBorderGuid and observeFiscalInfo pair the same way with their receive
     * methods.
     */
    fun observeTaximeterStateOnOrder(): Observable<Optional<Triple<Int, Byte, Int>>>

    fun receiveTaximeterStateOnOrder(
        orderId: Int,
        state: Byte,
        timeout: Int,
    )

    fun observeTaximeterAtPlaceState(): Observable<Optional<Unit>>

    fun receiveTaximeterAtPlaceState()

    fun observeTaximeterInsideState(): Observable<Optional<Unit>>

    fun receiveTaximeterInsideState()

    fun observeTaximeterAcceptedState(): Observable<Optional<Unit>>

    fun receiveTaximeterAcceptedState()

    fun observeGetMarketOrderReqSent(): Observable<Optional<Unit>>

    fun receiveGetMarketOrderReqSent()

    fun observeSetBorderGuid(): Observable<Optional<Pair<Int, String>>>

    fun receiveSetBorderOrderId(orderId: Int, borderGuid: String)

    fun observeSendCacheMessages(): Observable<Optional<Unit>>

    fun receiveSendCacheMessages()

    fun observeCacheMessagesId(): Observable<Optional<Int>>

    fun receiveRemoveCacheMessageId(messageId: Int)

    fun observeFiscalInfo(): Observable<Optional<Pair<Int, Int>>>

    fun receiveFiscalInfo(orderId: Int, fiscalStatus: Int)

    fun observeStoppingButton(): Observable<Boolean>

    fun receiveVisibilityStoppingButton(inBuffer: ByteArray)

    fun observePauseButton(): Observable<Boolean>

    fun receiveVisibilityPausingButton(inBuffer: ByteArray)

    fun observeAutoPaymentInfo(): Observable<Optional<AutoPaymentInfoResponse>>

    fun receiveAutoPaymentInfo(inBuffer: ByteArray, size: Int)

    fun observeAutoStartTaximeter(): Observable<Optional<Boolean>>

    fun receiveAutoStartTaximeter(inBuffer: ByteArray)

    fun observeAutoStartTaximeterExtra(): Observable<Optional<AutoStartTaximeterResponse>>

    fun receiveAutoStartTaximeterExtra(inBuffer: ByteArray, size: Int)

    fun receiveFiscalOperationInfo(inBuffer: ByteArray, size: Int)

    fun observeFiscalOperation(): Observable<Optional<FiscalOperationResponse>>

    fun observeClientEmail(): Observable<Optional<String>>

    /**
     * Named Mail while its stream is observeClientEmail; it takes only a raw buffer, unlike the
     * parsers that take a size.
     */
    fun receiveClientMail(inBuffer: ByteArray)
}
