/*
 * A presenter for the road event creation screen that passes type clicks, comment edits and the
 * create click on to the interactor. On the first view attach it starts observing event types.
 * That subscription and each create request are handed to disposeOnDestroy, which ties them to the
 * presenter's lifetime.
 */
package ru.zenrenix.www.map.roadevent.presentation

import javax.inject.Inject
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.map.roadevent.domain.RoadEventInteractor
import ru.zenrenix.www.map.roadevent.domain.RoadEventState

class RoadEventPresenter @Inject constructor(
    interactor: RoadEventInteractor
) : BasePresenter<RoadEventState, RoadEventView, RoadEventInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        interactor.observeRoadEventTypes().disposeOnDestroy()
    }

    fun onRoadEventTypeClick(typeId: Int) {
        interactor.selectRoadEventType(typeId)
    }

    fun onCommentChanged(comment: String) {
        interactor.setComment(comment)
    }

    fun onButtonCreateClick() {
        interactor.createRoadEvent().disposeOnDestroy()
    }
}
