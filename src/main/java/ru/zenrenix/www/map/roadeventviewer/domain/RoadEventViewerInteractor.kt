/*
 * The viewer's interactor. loadRoadEvent starts the fetch and returns its Disposable, so the
 * caller decides when to cancel it.
 */
package ru.zenrenix.www.map.roadeventviewer.domain

import io.reactivex.disposables.Disposable
import ru.zenrenix.www.core.domain.Interactor

interface RoadEventViewerInteractor : Interactor<RoadEventViewerState> {

    fun loadRoadEvent(): Disposable
}
