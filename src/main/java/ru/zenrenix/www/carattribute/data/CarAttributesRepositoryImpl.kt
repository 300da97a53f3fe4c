/*
 * Builds the car-attribute data streams from three sources: the car-id stream of the attribute
 * network, the attribute subject of the shared AttributesStorage singleton, and the active-poll
 * network source. The reads only map server values to Optional, and sending is handed straight to
 * the car-attribute network source.
 */
package ru.zenrenix.www.carattribute.data

import io.reactivex.Observable
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.Storage.Attributes.Attributes
import ru.zenrenix.www.Storage.Attributes.AttributesStorage
import ru.zenrenix.www.Storage.Attributes.GlobalAttributes
import ru.zenrenix.www.activepoll.data.networksource.ActivePollNetworkSource
import ru.zenrenix.www.activepoll.domain.ActivePoll
import ru.zenrenix.www.carattribute.data.networksource.CarAttributesNetworkSource
import ru.zenrenix.www.core.data.network.carattribute.CarAttributeNetwork

class CarAttributesRepositoryImpl @Inject constructor(
    private val networkSource: CarAttributesNetworkSource,
    private val activePollNetwork: ActivePollNetworkSource,
    private val carAttributeNetwork: CarAttributeNetwork
) : CarAttributesRepository {

    /**
     * The car's attributes as AttributesStorage merges them from the definitions and the car's
     * values; empty until the car has an id.
     */
    override fun getCarAttributes(): Observable<Optional<Attributes>> {
        // combineLatest emits only after both streams have emitted once, then again on each new
        // car id or attribute list; a car id of 0 or below yields empty, e.g. id 0 with five
        // stored attributes still gives Optional.empty().
        return Observable.combineLatest(
            carAttributeNetwork.observeCarId(),
            AttributesStorage.getInstance().carAttributesSubject
        ) { carId, attributes -> if (carId > 0) Optional.of(attributes) else Optional.empty() }
    }

    /**
     * A poll with id 0 is the server's "no active poll".
     */
    override fun getActivePollObservable(): Observable<Optional<ActivePoll>> {
        return activePollNetwork.observeActivePoll()
            .map { if (it.id > 0) Optional.of(it) else Optional.empty() }
    }

    override fun sendCarAttributes(carAttributes: GlobalAttributes) {
        // The call returns Unit, so the caller gets no result or error back from the send.
        networkSource.sendCarAttributes(carAttributes)
    }
}
