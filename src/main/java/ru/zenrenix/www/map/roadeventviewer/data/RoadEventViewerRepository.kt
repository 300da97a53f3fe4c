/*
 * A data source for one road event looked up by id, delivered as an RxJava Single.
 */
package ru.zenrenix.www.map.roadeventviewer.data

import io.reactivex.Single
import ru.zenrenix.www.map.roadeventviewer.domain.RoadEvent

interface RoadEventViewerRepository {

    fun getRoadEvent(roadEventId: Long): Single<RoadEvent>
}
