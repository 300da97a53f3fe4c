/*
 * Builds one road event for display by joining the road event stream and the event type stream
 * from the map network with attribute relations stored locally. getRoadEvent runs three lookups in
 * a fixed order: the event by id, then its type by typeId, then one read of the relations for the
 * event's attribute ids. Each relation is then merged with the value fields of its matching
 * response attribute. The two private helpers turn streams of lists into a single result by
 * waiting for an emission that contains the requested id.
 */
package ru.zenrenix.www.map.roadeventviewer.data

import io.reactivex.Single
import javax.inject.Inject
import ru.zenrenix.www.core.data.LocaleSource
import ru.zenrenix.www.core.data.database.dao.attribute.AttributeDao
import ru.zenrenix.www.core.data.network.map.MapNetwork
import ru.zenrenix.www.core.data.network.map.RoadEventResponse
import ru.zenrenix.www.core.data.network.map.RoadEventTypeResponse
import ru.zenrenix.www.map.roadeventviewer.domain.RoadEvent

class RoadEventViewerRepositoryImpl @Inject constructor(
    private val mapNetwork: MapNetwork,
    private val attributeDao: AttributeDao,
    private val localeSource: LocaleSource
) : RoadEventViewerRepository {

    /**
     * The type lookup is nested inside the event lookup because it needs the event's typeId, so
     * the two requests never run in parallel.
     */
    override fun getRoadEvent(roadEventId: Long): Single<RoadEvent> = getRoadEventResponse(roadEventId)
        .flatMap { roadEventResponse ->
            getRoadEventTypeResponse(roadEventResponse.typeId)
                .flatMap { roadEventTypeResponse ->
                    val attributeIds = roadEventResponse.attributes.map { attribute -> attribute.id }
                    // firstOrError keeps only the first DAO emission, so later database changes do
                    // not update the returned event.
                    attributeDao.observeAttributes(attributeIds)
                        .firstOrError()
                        .map { attributeRelations ->
                            val roadEventType = roadEventTypeResponse.toRoadEventType()
                            // Relations without a matching attribute in the response are skipped
                            val attributes = attributeRelations.mapNotNull { attributeRelation ->
                                val attributeResponse = roadEventResponse.attributes.firstOrNull { attributeResponse ->
                                    attributeResponse.id == attributeRelation.attributeEntity.remoteId
                                }
                                if (attributeResponse != null) {
                                    // The current locale's language is read again for each matched
                                    // relation.
                                    attributeRelation.toAttribute(
                                        localeSource.getCurrentLocale().language,
                                        attributeResponse.booleanValue,
                                        attributeResponse.stringValue,
                                        attributeResponse.floatValue,
                                        attributeResponse.doubleValue
                                    )
                                } else {
                                    null
                                }
                            }

                            // The attribute order follows the DAO's relation order, not the order
                            // of the response's attribute list.
                            roadEventResponse.toRoadEvent(roadEventType, attributes)
                        }
                }
        }

    /**
     * The filter drops emissions that lack the id, so the Single waits until one contains it. If
     * the stream completes first, firstOrError fails with NoSuchElementException. With duplicate
     * ids, the first match wins.
     */
    private fun getRoadEventResponse(roadEventId: Long): Single<RoadEventResponse> = mapNetwork.observeRoadEvents()
        .filter { roadEvents -> roadEvents.any { roadEvent -> roadEvent.id == roadEventId } }
        .map { roadEvents -> roadEvents.first { roadEvent -> roadEvent.id == roadEventId } }
        .firstOrError()

    /**
     * Matching works the same as for events. doOnSubscribe calls requestRoadEventTypes on every
     * subscription, so each getRoadEvent call asks for the types again.
     */
    private fun getRoadEventTypeResponse(typeId: Int): Single<RoadEventTypeResponse> = mapNetwork.observeRoadEventTypes()
        .filter { roadEventTypesResponse -> roadEventTypesResponse.roadEventTypes.any { roadEventType -> roadEventType.id == typeId } }
        .map { roadEventTypesResponse -> roadEventTypesResponse.roadEventTypes.first { roadEventType -> roadEventType.id == typeId } }
        .firstOrError()
        .doOnSubscribe { mapNetwork.requestRoadEventTypes() }
}
