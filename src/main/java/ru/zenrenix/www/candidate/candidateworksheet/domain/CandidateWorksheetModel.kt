/*
 * Keeps the worksheet screen state. Each candidateInfo emission recomputes the card grades, the
 * stored driver id, photo card visibility and the overall result state. Card taps emit a
 * navigation. State changes only while something subscribes to candidateInfo, because the
 * recomputation runs in doOnNext.
 */
package ru.zenrenix.www.candidate.candidateworksheet.domain

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.candidate.CandidateData
import ru.zenrenix.www.candidate.candidatemain.domain.CandidateState
import ru.zenrenix.www.candidate.candidatemain.domain.CandidateStatus
import ru.zenrenix.www.candidate.candidateworksheet.data.CandidateWorksheetRepository
import ru.zenrenix.www.candidate.candidateworksheet.presentation.CandidateWorksheetPresentationModule
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers

class CandidateWorksheetModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: CandidateWorksheetRepository,
    @CandidateWorksheetPresentationModule.DriverId private val driverId: Long
) : BaseModel<CandidateWorksheetState>(CandidateWorksheetState(), schedulers), CandidateWorksheetInteractor {

    /**
     * Each read of this property builds a new stream whose subscription is moved to the io
     * scheduler.
     */
    override val candidateInfo: Observable<Pair<CandidateData, CandidateState>>
        get() = repository.observeCandidateInfo()
            .subscribeOn(Schedulers.io())
            .doOnNext { (data, candidate) ->
                val driverCard = repository.getDriverCardState(data)
                val carCard = repository.getCarCardState(data)
                val storedDriverId = repository.getDriverId()
                // The candidate counts as complete only when both the driver and car cards are
                // CardDone; this matters only for statuses without a mapping of their own.
                updateState {
                    copy(
                        driverId = storedDriverId,
                        driverCard = driverCard,
                        carCard = carCard,
                        isPhotoCardVisible = repository.hasPhotoViews,
                        resultState = candidate.toResultState(
                            driverCard == ru.zenrenix.www.candidate.CardState.CardDone &&
                                carCard == ru.zenrenix.www.candidate.CardState.CardDone
                        )
                    )
                }
            }

    override fun onPhotoViewsCardClick() = route(Router.RouteToPhoto)

    override fun onDriverCardClick() {
        // Prefers the driver id read from the database on the latest emission; while that is 0, it
        // falls back to the injected DriverId value.
        route(Router.RouteToDriver(if (state.driverId > 0) state.driverId else driverId))
    }

    override fun onCarCardClick() = route(Router.RouteToCar)

    /**
     * Sets the route and then resets it to StartRoute, which the presenter skips, so a later state
     * change does not navigate again.
     */
    private fun route(router: Router) {
        updateState { copy(router = router) }
        updateState { copy(router = Router.StartRoute) }
    }

    /**
     * Statuses with a direct mapping apply regardless of completeness. Any other status gives
     * LoadedState when isComplete is true and EmptyState otherwise. Rejected passes the
     * candidate's rejectionText into RejectedState.
     */
    private fun CandidateState.toResultState(isComplete: Boolean): CreationResultState = when (status) {
        CandidateStatus.New -> CreationResultState.ProgressState
        CandidateStatus.Confirmed -> CreationResultState.ConfirmedState
        CandidateStatus.Rejected -> CreationResultState.RejectedState(rejectionText)
        CandidateStatus.Deleted -> CreationResultState.DeletedState
        CandidateStatus.WaitSending -> CreationResultState.ProgressPhotoState
        CandidateStatus.ErrorSending -> CreationResultState.ErrorPhotoState
        else -> if (isComplete) CreationResultState.LoadedState else CreationResultState.EmptyState
    }
}
