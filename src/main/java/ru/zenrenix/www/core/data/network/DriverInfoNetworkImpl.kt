/*
 * Decodes driver-related binary messages from the server and publishes the results as immutable
 * response objects that observers can subscribe to. Each receive method walks the byte buffer with
 * a running index, reading length-prefixed strings and numbers in a fixed order. It then copies
 * the currently cached response, changing only the fields that message carries, and pushes the
 * copy, so messages that arrive separately and in any order build up one merged driver record. Car
 * details are kept in their own subject, and a car id is also passed on to CarAttributeNetwork;
 * the observe methods emit a value only when it differs from the previous one.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.carattribute.CarAttributeNetwork
import ru.zenrenix.www.core.data.network.driverinfo.CarInfoResponse
import ru.zenrenix.www.core.data.network.driverinfo.DriverInfoNetwork
import ru.zenrenix.www.core.data.network.driverinfo.DriverInfoResponse
import ru.zenrenix.www.core.data.network.driverinfo.DriverSettingsResponse
import ru.zenrenix.www.utils.Utils

internal class DriverInfoNetworkImpl @Inject constructor(
    private val network: Network,
    private val carAttributeNetwork: CarAttributeNetwork
) : DriverInfoNetwork, BaseNetwork() {

    /**
     * Starts from a default DriverInfoResponse. Every receive method that touches driver info
     * reads this current value and replaces only its own fields.
     */
    private val driverInfoSubject = NetworkSubject(DriverInfoResponse())
    private val driverSettingsSubject = NetworkSubject(DriverSettingsResponse())
    private val carInfoSubject = NetworkSubject(CarInfoResponse())
    /**
     * Holds -1 until a crew message carries a car id. As a BehaviorSubject, it replays the latest
     * id to new subscribers.
     */
    private val carIdSubject = BehaviorSubject.createDefault(-1)

    /**
     * Responses are rebuilt with copy, so a message that repeats the same field values produces an
     * equal object, and distinctUntilChanged suppresses it.
     */
    override fun observeDriverInfo(): Observable<DriverInfoResponse> = driverInfoSubject.observeValue().distinctUntilChanged()

    override fun observeDriverSettings(): Observable<DriverSettingsResponse> = driverSettingsSubject.observeValue().distinctUntilChanged()

    override fun observeCarInfo(): Observable<CarInfoResponse> = carInfoSubject.observeValue().distinctUntilChanged()

    override fun observeCarId(): Observable<Int> = carIdSubject.distinctUntilChanged()

    override fun resetCarInfo() = carInfoSubject.onClear()

    /**
     * The rating is narrowed to a Byte, so it must lie within -128..127 to arrive unchanged; for
     * example, 5 is sent as 5.
     */
    override fun sendClientRating(orderId: Int, rating: Int, comment: String) = network.sendRateOrder(orderId, rating.toByte(), comment)

    /**
     * Layout: a 2-byte name length, a 2-byte crew code length, both strings, a 2-byte car info
     * length and its string, then an optional 2-byte phone length and phone. For example, with
     * name length 3 and crew length 2, the name occupies bytes 4..6, the crew code 7..8, and the
     * car info length 9..10.
     */
    override fun receiveDriverInfo(size: Int, inBuffer: ByteArray) {
        var index = 0

        val lenName = Utils.ByteaToShort(inBuffer, index).toInt()
        index += 2

        val lenCrewCode = Utils.ByteaToShort(inBuffer, index).toInt()
        index += 2

        val name = Utils.ByteaToString(inBuffer, index, lenName, network.getCharsetName())
        index += lenName

        val crewCode = Utils.ByteaToString(inBuffer, index, lenCrewCode, network.getCharsetName())
        index += lenCrewCode

        // The car info length comes after both strings, because both earlier lengths were read up
        // front.
        val carInfoLength = Utils.ByteaToShort(inBuffer, index).toInt()
        index += 2

        var carInfo = ""
        // A zero length leaves carInfo empty and does not move the index.
        if (carInfoLength > 0) {
            carInfo = Utils.ByteaToString(inBuffer, index, carInfoLength, network.getCharsetName()) ?: ""
            index += carInfoLength
        }

        var phone = ""
        // The phone is read only when bytes remain before size. A shorter message leaves phone
        // empty, and the copy below overwrites any earlier phone with that empty value.
        if (index < size) {
            val phoneLength = Utils.ByteaToShort(inBuffer, index).toInt()
            index += 2

            phone = Utils.ByteaToString(inBuffer, index, phoneLength, network.getCharsetName()) ?: ""
        }

        // copy keeps rating, id, groupName and performanceIndicator, which are set by other
        // receive methods.
        val currentDriverInfo = driverInfoSubject.notNullValue
        val updatedDriverInfo = currentDriverInfo.copy(
            driverName = name,
            crewCode = crewCode,
            carInfo = carInfo,
            phone = phone
        )
        driverInfoSubject.onNext(updatedDriverInfo)
    }

    override fun receiveDriverRating(inBuffer: ByteArray) {
        var index = 0

        // The rating is read from the start of the buffer, and only the rating field of the cached
        // record changes.
        val rating = Utils.ByteaToFloat(inBuffer, index)

        val currentDriverInfo = driverInfoSubject.notNullValue
        val updatedDriverInfo = currentDriverInfo.copy(rating = rating)
        driverInfoSubject.onNext(updatedDriverInfo)
    }

    /**
     * Layout: mark, model, color and number, each as a 4-byte length plus string; then a 4-byte
     * id; a length-prefixed group name; and an optional 4-byte car id if bytes remain before size.
     */
    override fun receiveCrewInfo(inBuffer: ByteArray, size: Int) {
        var index = 0

        val carMarkLength = Utils.ByteaToInt(inBuffer, index)
        index += 4

        val carMark = Utils.ByteaToString(inBuffer, index, carMarkLength, network.getCharsetName())
        index += carMarkLength

        val carModelLength = Utils.ByteaToInt(inBuffer, index)
        index += 4

        val carModel = Utils.ByteaToString(inBuffer, index, carModelLength, network.getCharsetName())
        index += carModelLength

        val carColorLength = Utils.ByteaToInt(inBuffer, index)
        index += 4

        val carColor = Utils.ByteaToString(inBuffer, index, carColorLength, network.getCharsetName())
        index += carColorLength

        val carNumberLength = Utils.ByteaToInt(inBuffer, index)
        index += 4

        val carNumber = Utils.ByteaToString(inBuffer, index, carNumberLength, network.getCharsetName())
        index += carNumberLength

        val id = Utils.ByteaToInt(inBuffer, index)
        index += 4

        val groupNameLength = Utils.ByteaToInt(inBuffer, index)
        index += 4

        val groupName = Utils.ByteaToString(inBuffer, index, groupNameLength, network.getCharsetName())
        index += groupNameLength

        // When present, the car id goes to the local subject and to carAttributeNetwork before the
        // driver info and car info are published.
        if (index < size) {
            val carId = Utils.ByteaToInt(inBuffer, index)

            carIdSubject.onNext(carId)
            carAttributeNetwork.receiveCarId(carId)
        }

        val currentDriverInfo = driverInfoSubject.notNullValue
        val updatedDriverInfo = currentDriverInfo.copy(id = id, groupName = groupName)
        driverInfoSubject.onNext(updatedDriverInfo)

        // Car info is replaced whole rather than copied, so every car field comes from this
        // message.
        carInfoSubject.onNext(
            CarInfoResponse(
                mark = carMark,
                model = carModel,
                color = carColor,
                number = carNumber
            )
        )
    }

    override fun receiveDriverPerformanceIndicator(inBuffer: ByteArray) {
        var index = 0

        val driverPerformanceIndicator = Utils.ByteaToFloat(inBuffer, index)

        val currentDriverInfo = driverInfoSubject.notNullValue
        val updatedDriverInfo = currentDriverInfo.copy(performanceIndicator = driverPerformanceIndicator)
        driverInfoSubject.onNext(updatedDriverInfo)
    }

    override fun receiveIsDriverCanSetRatingToClient(inBuffer: ByteArray, offset: Int) {
        // Only a byte equal to 1 means true; any other value means false. The same rule applies to
        // the other flag methods below.
        val isCanSetClientRateSetting = inBuffer[offset].toInt() == 1

        // Settings use the same merge pattern, so each flag message leaves the other flags as they
        // were.
        val currentDriverSettings = driverSettingsSubject.notNullValue
        val driverSettings = currentDriverSettings.copy(isCanSetRatingToClient = isCanSetClientRateSetting)
        driverSettingsSubject.onNext(driverSettings)
    }

    override fun receiveIsDriverPerformanceIndicatorEnabled(inBuffer: ByteArray, offset: Int) {
        val isPerformanceIndicatorEnabled = inBuffer[offset].toInt() == 1

        val currentDriverSettings = driverSettingsSubject.notNullValue
        val driverSettings = currentDriverSettings.copy(isPerformanceIndicatorEnabled = isPerformanceIndicatorEnabled)
        driverSettingsSubject.onNext(driverSettings)
    }

    override fun receiveAlwaysCanStartBorder(inBuffer: ByteArray, offset: Int) {
        val alwaysCanStartBorder = inBuffer[offset].toInt() == 1

        val currentDriverSettings = driverSettingsSubject.notNullValue
        val driverSettings = currentDriverSettings.copy(alwaysCanStartBorder = alwaysCanStartBorder)
        driverSettingsSubject.onNext(driverSettings)
    }
}
