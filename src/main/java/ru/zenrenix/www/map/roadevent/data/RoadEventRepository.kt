/*
 * Road event types as a stream, plus creation of a road event of one type at a point with a
 * comment.
 */
package ru.zenrenix.www.map.roadevent.data

import io.reactivex.Completable
import io.reactivex.Observable
import ru.zenrenix.www.map.roadeventviewer.domain.RoadEventType

interface RoadEventRepository {

    fun observeRoadEventTypes(): Observable<List<RoadEventType>>

    fun createRoadEvent(typeId: Int, latitude: Double, longitude: Double, comment: String): Completable
}
