/*
 * The presenter for the road event viewer. On the first view attach it starts the load and hands
 * the Disposable to disposeOnDestroy, so the event is fetched once per presenter rather than on
 * every reattach.
 */
package ru.zenrenix.www.map.roadeventviewer.presentation

import javax.inject.Inject
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.map.roadeventviewer.domain.RoadEventViewerInteractor
import ru.zenrenix.www.map.roadeventviewer.domain.RoadEventViewerState

class RoadEventViewerPresenter @Inject constructor(
    interactor: RoadEventViewerInteractor
) : BasePresenter<RoadEventViewerState, RoadEventViewerView, RoadEventViewerInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        interactor.loadRoadEvent().disposeOnDestroy()
    }
}
