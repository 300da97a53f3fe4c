/*
 * Holds the state behind the candidate main screen and derives the shown sheet, progress and next
 * step from it. Settings loading, sending and the repository's candidate status and data streams
 * all write into the state through updateState. On every candidate-status emission and every sheet
 * change, withSheet rebuilds the sheet-dependent fields. Data completeness is recomputed both when
 * new data arrives and after settings finish loading.
 */
package ru.zenrenix.www.candidate.candidatemain.domain

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.candidate.candidatemain.data.CandidateMainRepository
import ru.zenrenix.www.candidate.candidatemain.presentation.toCandidateWorksheet
import ru.zenrenix.www.candidate.candidatemain.presentation.toProgressState
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers

/** Шаги, у которых показывается прогресс, в порядке анкеты */
private val PROGRESS_SHEETS = listOf(
    DriverSheet.PersonalData,
    DriverSheet.Passport,
    DriverSheet.DriverLicense,
    DriverSheet.Attributes,
    CarSheet.Car,
    CarSheet.Attributes,
    PhotoSheet.PhotoInspection
)

/**
 * Equals the seven progress sheets; the presenter sets it as the progress bar maximum, so progress
 * 7 fills the bar.
 */
val CANDIDATE_MAX_PROGRESS = PROGRESS_SHEETS.size

class CandidateMainModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: CandidateMainRepository
) : BaseModel<CandidateMainState>(CandidateMainState(), schedulers), CandidateMainInteractor {

    override fun isCandidateSent(): Boolean = repository.isCandidateSent()

    override fun loadSettings(): Completable =
        repository.loadSettings()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { updateState { copy(loadingDataState = LoadingDataState.Loading) } }
            .doOnComplete { updateState { copy(loadingDataState = LoadingDataState.Loaded) }.also { recheckData() } }
            .doOnError { updateState { copy(loadingDataState = LoadingDataState.ErrorLoading) } }

    override fun observeCandidate(): Completable =
        Observable.merge(
            repository.observeCandidateState().doOnNext { candidate ->
                updateState { copy(candidateState = candidate).withSheet() }
            },
            repository.observeCandidateData().doOnNext { data ->
                updateState { copy(candidateData = data, isDataComplete = repository.isCandidateDataComplete(data)) }
            }
        ).subscribeOn(Schedulers.io()).ignoreElements()

    override fun refreshCandidateState(): Completable =
        repository.refreshCandidateState().subscribeOn(Schedulers.io())

    override fun onChangedSheet(destinationId: Int) {
        updateState { copy(destinationId = destinationId).withSheet() }
    }

    override fun sendCandidate(crewGroup: Int): Completable =
        repository.sendCandidate(crewGroup)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { updateState { copy(isSending = true) } }
            .doFinally { updateState { copy(isSending = false) } }

    override fun startWork() {
        repository.startWork(state.candidateState)
    }

    private fun recheckData() {
        updateState { copy(isDataComplete = repository.isCandidateDataComplete(candidateData)) }
    }

    private fun CandidateMainState.withSheet(): CandidateMainState {
        // 0 means no destination has been reported yet, so the defaults stay.
        if (destinationId == 0) return this
        val newSheet = destinationId.toCandidateWorksheet(candidateState.status)
        return copy(
            sheet = newSheet,
            progressState = destinationId.toProgressState(),
            progress = PROGRESS_SHEETS.indexOf(newSheet) + 1,
            nextSheet = PROGRESS_SHEETS.drop(PROGRESS_SHEETS.indexOf(newSheet) + 1).firstOrNull(repository::isStepUsed)
                ?: CandidateWorksheet.Worksheet
        )
    }
}
