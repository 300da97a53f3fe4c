package ru.zenrenix.www.core.data.network.carattribute

import io.reactivex.Observable

interface CarAttributeNetwork {

    fun observeCarAttributes(): Observable<CarAttributes>

    /**
     * First: the attributes are to be shown before a shift starts; second: the driver may change them.
     */
    fun observeAttributesBeforeShift(): Observable<Pair<Boolean, Boolean>>

    fun observeCarId(): Observable<Int>

    fun receiveCarId(carId: Int)

    fun sendCarAttributes(carAttributes: List<CarAttributeSend>)
}
