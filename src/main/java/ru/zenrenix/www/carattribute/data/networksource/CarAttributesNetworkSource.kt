/*
 * Contract for sending a car's global attributes over the network and observing the car id.
 */
package ru.zenrenix.www.carattribute.data.networksource

import io.reactivex.Observable
import ru.zenrenix.www.Storage.Attributes.GlobalAttributes

interface CarAttributesNetworkSource {

    fun sendCarAttributes(carAttributes: GlobalAttributes)

    fun getCarIdObservable(): Observable<Int>
}
