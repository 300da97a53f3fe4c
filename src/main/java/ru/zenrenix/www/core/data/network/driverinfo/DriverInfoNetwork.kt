/*
 * Streams driver info, driver settings, car info and car id, all fed by receive methods that take
 * raw packets; some of these also take a size and others an offset into the buffer.
 * sendClientRating rates an order's client with a comment.
 */
package ru.zenrenix.www.core.data.network.driverinfo

import io.reactivex.Observable

interface DriverInfoNetwork {

    fun observeDriverInfo(): Observable<DriverInfoResponse>

    fun observeDriverSettings(): Observable<DriverSettingsResponse>

    fun observeCarInfo(): Observable<CarInfoResponse>

    fun observeCarId(): Observable<Int>

    fun resetCarInfo()

    fun sendClientRating(orderId: Int, rating: Int, comment: String)

    /**
     * Here the size comes before the buffer, while receiveCrewInfo takes it after the buffer.
     */
    fun receiveDriverInfo(size: Int, inBuffer: ByteArray)

    fun receiveDriverRating(inBuffer: ByteArray)

    fun receiveCrewInfo(inBuffer: ByteArray, size: Int)

    fun receiveDriverPerformanceIndicator(inBuffer: ByteArray)

    /**
     * The offset tells where this flag sits inside a shared buffer.
     */
    fun receiveIsDriverCanSetRatingToClient(inBuffer: ByteArray, offset: Int)

    fun receiveIsDriverPerformanceIndicatorEnabled(inBuffer: ByteArray, offset: Int)

    fun receiveAlwaysCanStartBorder(inBuffer: ByteArray, offset: Int)
}
