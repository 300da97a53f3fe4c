/*
 * Streams whether the call center is used and the dispatcher phone, starts calling, and takes
 * received call settings.
 */
package ru.zenrenix.www.core.data.network.call

import io.reactivex.Observable

interface CallNetwork {

    fun observeUseCallCenter(): Observable<Boolean>

    fun observeDispatcherPhone(): Observable<String>

    fun startCalling()

    fun receiveCallSettings(inBuffer: ByteArray)

    fun receiveDispatcherPhone(phone: String)
}
