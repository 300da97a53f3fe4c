/*
 * Tracks whether the call center may be used and the dispatcher's phone number, each in a
 * NetworkSubject exposed without consecutive repeats, and sends the start-calling request.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.call.CallNetwork

/**
 * Реализация логики звонков на телефонные номера в сервисе сети
 */
class CallNetworkImpl @Inject constructor() : BaseNetwork(), CallNetwork {

    // ----- Properties ----------------------------------------------------------------------------

    private val useCallCenterSubject = NetworkSubject(false)

    private val dispatcherPhoneSubject = NetworkSubject("")

    // ----- Methods -------------------------------------------------------------------------------

    override fun observeUseCallCenter(): Observable<Boolean> {
        // distinctUntilChanged passes true, true, false on as true, false.
        return useCallCenterSubject
            .observeValue()
            .distinctUntilChanged()
    }

    override fun observeDispatcherPhone(): Observable<String> {
        return dispatcherPhoneSubject
            .observeValue()
            .distinctUntilChanged()
    }

    override fun startCalling() {
        // No Network is injected into this class, so the global instance is used.
        Network.getInstance().sendStartCalling()
    }


    override fun receiveCallSettings(inBuffer: ByteArray) {
        // Only a first byte of 1 enables the call center; an empty array throws.
        val noCall = inBuffer[0].toInt() != 1
        useCallCenterSubject.onNext(!noCall)
    }

    override fun receiveDispatcherPhone(phone: String) {
        dispatcherPhoneSubject.onNext(phone)
    }
}
