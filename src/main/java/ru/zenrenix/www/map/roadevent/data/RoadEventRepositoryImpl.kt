/*
 * Adapts MapNetwork for road events: the type stream is mapped into domain types, and event
 * creation becomes a Completable.
 */
package ru.zenrenix.www.map.roadevent.data

import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.core.data.network.map.MapNetwork
import ru.zenrenix.www.map.roadeventviewer.data.toRoadEventType
import ru.zenrenix.www.map.roadeventviewer.domain.RoadEventType

class RoadEventRepositoryImpl @Inject constructor(
    private val mapNetwork: MapNetwork
) : RoadEventRepository {

    /**
     * Each subscription sends a new request for the types, and the response arrives through the
     * observed stream.
     */
    override fun observeRoadEventTypes(): Observable<List<RoadEventType>> = mapNetwork.observeRoadEventTypes()
        .map { response -> response.roadEventTypes.map { it.toRoadEventType() } }
        .doOnSubscribe { mapNetwork.requestRoadEventTypes() }

    /**
     * fromAction delays the network call until subscription and turns a thrown exception into an
     * error.
     */
    override fun createRoadEvent(typeId: Int, latitude: Double, longitude: Double, comment: String): Completable =
        Completable.fromAction { mapNetwork.createRoadEvent(typeId, latitude, longitude, comment) }
}
