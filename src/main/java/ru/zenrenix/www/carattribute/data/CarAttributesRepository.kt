/*
 * Contract for the car-attribute data layer: two streams, the car's attributes and the active
 * poll, each wrapped in Optional, plus a send of edited attributes that returns nothing.
 */
package ru.zenrenix.www.carattribute.data

import io.reactivex.Observable
import java.util.Optional
import ru.zenrenix.www.Storage.Attributes.Attributes
import ru.zenrenix.www.Storage.Attributes.GlobalAttributes
import ru.zenrenix.www.activepoll.domain.ActivePoll

interface CarAttributesRepository {

    fun getCarAttributes(): Observable<Optional<Attributes>>

    fun getActivePollObservable(): Observable<Optional<ActivePoll>>

    fun sendCarAttributes(carAttributes: GlobalAttributes)
}
