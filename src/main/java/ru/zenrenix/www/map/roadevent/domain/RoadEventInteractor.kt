/*
 * Road event form operations; the two that start work return a Disposable for the caller to
 * dispose.
 */
package ru.zenrenix.www.map.roadevent.domain

import io.reactivex.disposables.Disposable
import ru.zenrenix.www.core.domain.Interactor

interface RoadEventInteractor : Interactor<RoadEventState> {

    fun observeRoadEventTypes(): Disposable

    fun selectRoadEventType(typeId: Int)

    fun setComment(comment: String)

    fun createRoadEvent(): Disposable
}
