/*
 * On first attach, the presenter mirrors the interactor's state into the view and starts the list
 * load. On a click, it makes the chosen waybill current and closes the screen with that waybill's
 * id.
 */
package ru.zenrenix.www.waybill.waybilllist.presentation

import javax.inject.Inject
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.domain.usecase.waybill.Waybill
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.waybill.waybilllist.domain.WaybillListInteractor
import ru.zenrenix.www.waybill.waybilllist.domain.WaybillListState
import ru.zenrenix.www.waybill.waybilllist.presentation.adapter.WaybillListItem

class WaybillListPresenter @Inject constructor(
    interactor: WaybillListInteractor
) : BasePresenter<WaybillListState, WaybillListView, WaybillListInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        interactor.observeState()
            .subscribe({ state ->
                viewState.renderProgress(state.isInProgress)
                viewState.renderList(state.waybillList.map { it.toWaybillListItem() })
            }, { LogUtils.error(it) })
            .disposeOnDestroy()

        // Values from this stream are ignored here; the view is fed only from observeState above.
        interactor.observeWaybillList()
            .subscribe({}, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    fun onWaybillClick(id: Long) {
        // List items carry their ids as Long, so each waybill id is widened for the match; an id
        // that is no longer in the state is ignored.
        val waybill = interactor.state.waybillList.firstOrNull { it.id.toLong() == id } ?: return
        interactor.setCurrentWaybill(waybill)
        viewState.closeWithResult(waybill.id)
    }

    private fun Waybill.toWaybillListItem() = WaybillListItem(
        id = id.toLong(),
        number = number,
        startTime = startTime,
        finishTime = finishTime,
        state = state,
        carMark = carMark,
        carModel = carModel,
        carColorName = carColorName,
        carGosNumber = carGosNumber,
        medicalState = medicalState,
        medicalComment = medicalComment,
        techState = techState,
        techComment = techComment
    )
}
