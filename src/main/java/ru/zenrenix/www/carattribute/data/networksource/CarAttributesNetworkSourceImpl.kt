/*
 * Delegates both operations to CarAttributeNetwork. Outgoing attributes are converted to the
 * network send model before the call, and the car id stream is returned as is.
 */
package ru.zenrenix.www.carattribute.data.networksource

import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.Storage.Attributes.GlobalAttributes
import ru.zenrenix.www.core.data.network.carattribute.CarAttributeNetwork

class CarAttributesNetworkSourceImpl @Inject constructor(
    private val carAttributesNetwork: CarAttributeNetwork
) : CarAttributesNetworkSource {

    override fun sendCarAttributes(carAttributes: GlobalAttributes) {
        // Each element is converted with toCarAttributeSend, and then the whole result goes out in
        // one send call.
        carAttributesNetwork.sendCarAttributes(carAttributes.map { it.toCarAttributeSend() })
    }

    override fun getCarIdObservable(): Observable<Int> {
        return carAttributesNetwork.observeCarId()
    }

}
