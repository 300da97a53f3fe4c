package ru.zenrenix.www.Storage.Cars

/**
 * The cars a driver may take for a shift (when the server uses the available-car screen) and the
 * car chosen for the current shift.
 */
object AvailableCarStorage {

    var useAvailableCars: Boolean = false

    private var availableCars: ArrayList<AvailableCar>? = null

    private var currentCarId: Int? = null

    fun getAvailableCars(): ArrayList<AvailableCar>? = availableCars

    fun setAvailableCars(cars: List<AvailableCar>?) {
        availableCars = cars?.let { ArrayList(it) }
    }

    fun getCurrentCarId(): Int? = currentCarId

    fun setCurrentCarId(carId: Int?) {
        currentCarId = carId
    }

    fun setCurrentCar(carId: Int?) {
        currentCarId = carId
    }
}
