package ru.zenrenix.www.Storage.Cars

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.ByteArrayOutputStream
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.interfaces.UpdateValueListener
import ru.zenrenix.www.utils.Utils

/**
 * The car reserved for the driver as the server last sent it, whether the driver may accept or
 * release it now, and the requests that do so. The screen listening (ReservationCarAct) hears
 * every change on the main thread.
 */
object ReservationCarStorage {

    private val mainHandler = Handler(Looper.getMainLooper())

    private var updateListener: UpdateValueListener<Int>? = null

    var carToReserve: AvailableCar? = null
        private set

    var canAccept: Boolean = false
        private set

    var canRelease: Boolean = false
        private set

    /**
     * The accept/release button shows while the server allows either action.
     */
    val carReservationVisible: Boolean
        get() = canAccept || canRelease

    var lastResult: ReservationCarResult? = null
        private set

    fun getMenuCarReservationVisible(): Boolean = carToReserve != null

    fun setUpdateCarReservation(listener: UpdateValueListener<Int>?) {
        updateListener = listener
    }

    /**
     * The screen closes once the reservation has ended: no car any more, or its reservation closed.
     */
    fun needFinishReservationCar(): Boolean {
        val car = carToReserve
        return car == null || car.reservationStatus == ReservationCarState.CLOSED.state
    }

    fun getCarName(context: Context): String {
        val car = carToReserve ?: return ""
        return "${car.mark} ${car.model}".trim()
    }

    /**
     * A NEW reservation is accepted (with the driver's comment), one in WORK is released.
     * [int reservation id][string comment]
     */
    fun processReservationCar(comment: String) {
        val car = carToReserve ?: return
        val extraId = when (car.reservationStatus) {
            ReservationCarState.NEW.state -> Consts.UNI_EXTRA_ACCEPT_RESERVED_CAR
            ReservationCarState.WORK.state -> Consts.UNI_EXTRA_RELEASE_RESERVED_CAR
            else -> return
        }
        val network = Network.getInstance()
        val text = comment.toByteArray(charset(network.charsetName))
        val bytes = ByteArrayOutputStream()
        writeInt(bytes, car.reservationId)
        writeInt(bytes, text.size)
        bytes.write(text)
        network.sendUniMessage(extraId, bytes.toByteArray())
    }

    /**
     * UNI_EXTRA_RESERVED_CAR_INFO: [int car id] (0: no car)[string mark][string model][string color]
     * [string number][int reservation id][int start][int finish][int status], each string a
     * 4-byte length and its bytes.
     */
    fun receiveReservedCarInfo(inBuffer: ByteArray) {
        val charset = Network.getInstance().charsetName
        val id = Utils.ByteaToInt(inBuffer, 0)
        if (id == 0) {
            carToReserve = null
        } else {
            var pos = 4
            val strings = Array(4) {
                val len = Utils.ByteaToInt(inBuffer, pos)
                pos += 4
                val value = Utils.ByteaToString(inBuffer, pos, len, charset).trim()
                pos += len
                value
            }
            carToReserve = AvailableCar(
                id = id,
                mark = strings[0],
                model = strings[1],
                color = strings[2],
                carNumber = strings[3],
                reserved = true,
                reservationId = Utils.ByteaToInt(inBuffer, pos),
                startTime = Utils.ByteaToInt(inBuffer, pos + 4),
                finishTime = Utils.ByteaToInt(inBuffer, pos + 8),
                reservationStatus = Utils.ByteaToInt(inBuffer, pos + 12)
            )
        }
        notifyListener(id)
    }

    /**
     * UNI_EXTRA_IS_CAN_ACCEPT_RELEASE_RESERVED_CAR: [byte can accept][byte can release]
     */
    fun receiveCanAcceptRelease(inBuffer: ByteArray) {
        canAccept = inBuffer.isNotEmpty() && inBuffer[0].toInt() != 0
        canRelease = inBuffer.size > 1 && inBuffer[1].toInt() != 0
        notifyListener(0)
    }

    /**
     * The answer to an accept or release: [int result], 0 when done.
     */
    fun receiveReservationResult(type: ReservationCarType, inBuffer: ByteArray) {
        val result = Utils.ByteaToInt(inBuffer, 0)
        lastResult = ReservationCarResult(type, result)
        notifyListener(result)
    }

    private fun notifyListener(value: Int) {
        mainHandler.post { updateListener?.update(value) }
    }

    private fun writeInt(bytes: ByteArrayOutputStream, value: Int) {
        for (i in 0 until 4) {
            bytes.write(value shr (8 * i))
        }
    }
}
