/*
 * Presents the candidate main screen. On first attach it fixes the progress maximum, renders every
 * state the interactor emits, keeps the candidate streams subscribed, and loads settings before
 * choosing the first fragment. Sheet changes, sending and starting work are forwarded to the
 * interactor; loading and sending failures show a no-connection toast.
 */
package ru.zenrenix.www.candidate.candidatemain.presentation

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.candidate.candidatemain.domain.CANDIDATE_MAX_PROGRESS
import ru.zenrenix.www.candidate.candidatemain.domain.CandidateMainInteractor
import ru.zenrenix.www.candidate.candidatemain.domain.CandidateMainState
import ru.zenrenix.www.candidate.candidatemain.domain.LoadingDataState
import ru.zenrenix.www.candidate.candidatemain.domain.ProgressState
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter

class CandidateMainPresenter @Inject constructor(
    interactor: CandidateMainInteractor
) : BasePresenter<CandidateMainState, CandidateMainView, CandidateMainInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setMaxProgress(CANDIDATE_MAX_PROGRESS)
        interactor.observeState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ render(it) }, { LogUtils.error(it) })
            .disposeOnDestroy()
        // Subscribed only for its state side effects; it emits no items, so nothing needs the main
        // thread.
        interactor.observeCandidate()
            .subscribe({}, { LogUtils.error(it) })
            .disposeOnDestroy()
        interactor.loadSettings()
            .andThen(Single.fromCallable { interactor.isCandidateSent() }.subscribeOn(Schedulers.io()))
            .flatMap { isSent ->
                (if (isSent) interactor.refreshCandidateState() else Completable.complete()).toSingleDefault(isSent)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isSent -> viewState.renderFirstFragment(isSent) }, {
                LogUtils.error(it)
                // Any failure in the chain, the refresh included, lands here: the toast shows and
                // the first fragment opens as for an unsent worksheet.
                viewState.showNoConnectionToast(LoadingDataState.ErrorLoading)
                viewState.renderFirstFragment(false)
            })
            .disposeOnDestroy()
    }

    fun onChangedSheet(destinationId: Int) {
        interactor.onChangedSheet(destinationId)
    }

    fun onSendCandidate(crewGroup: Int) {
        interactor.sendCandidate(crewGroup)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {
                LogUtils.error(it)
                viewState.showNoConnectionToast(LoadingDataState.ErrorLoading)
            })
            .disposeOnDestroy()
    }

    fun onStartWorkClick() {
        interactor.startWork()
        viewState.finishActivity()
    }

    private fun render(state: CandidateMainState) {
        val sheet = state.sheet
        with(viewState) {
            renderTopText(sheet)
            renderButtonText(sheet)
            renderNextStepText(state.nextSheet)
            renderNextButtonVisibility(sheet)
            // The next button is always enabled; only the send button depends on the state.
            renderNextButtonEnabled(true)
            setBottomShadow(sheet)
            renderSendButton(sheet)
            // Example: complete data with a request in flight gives false, so a second send cannot
            // start until isSending is cleared.
            renderSendButtonEnabled(state.isDataComplete && !state.isSending)
            renderStartWorkButton(sheet)
            renderCandidateState(state.candidateState.status)
            // Progress bar and next-step text share one flag and show only in
            // ProgressState.Progress.
            val isProgress = state.progressState == ProgressState.Progress
            renderProgressBarVisibility(isProgress)
            renderTextNextStepVisibility(isProgress)
            renderProgressBar(state.progress)
        }
    }
}
