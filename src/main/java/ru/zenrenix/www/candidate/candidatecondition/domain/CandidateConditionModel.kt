/*
 * Fetches the condition text from the repository and mirrors each stage of that request into
 * CandidateConditionState. Callers of getRemoteCondition see only completion or error; the text
 * itself reaches them through state. getNextStep hands back the repository's route unchanged.
 */
package ru.zenrenix.www.candidate.candidatecondition.domain

import io.reactivex.Completable
import javax.inject.Inject
import ru.zenrenix.www.candidate.candidatecondition.data.CandidateConditionRepository
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.extensions.ioToMain

class CandidateConditionModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: CandidateConditionRepository
) : BaseModel<CandidateConditionState>(CandidateConditionState(), schedulers), CandidateConditionInteractor {

    override fun getRemoteCondition(): Completable {
        return repository.getConditionFromSettings().ioToMain()
            .doOnSubscribe {
                // Loading is set on subscribe, before any value arrives.
                updateState(state.copy(dataState = DataState.Loading))
            }
            .doOnNext { conditionFromRepository ->
                if (conditionFromRepository.isPresent) {
                    // Blank text still counts as Loaded but sets setLocalCondition, so the view
                    // can show local text instead.
                    updateState(
                        state.copy(
                            dataState = DataState.Loaded,
                            conditionText = conditionFromRepository.get(),
                            setLocalCondition = conditionFromRepository.get().isBlank()
                        )
                    )
                } else {
                    // An empty value flags a connection error but leaves dataState as it was,
                    // normally Loading.
                    updateState(state.copy(isConnectionError = true))
                }
            }
            .doOnError {
                // The flag is set here, but doOnError does not swallow the error, so it still
                // reaches the subscriber.
                updateState(state.copy(isConnectionError = true))
            }
            .ignoreElements()
    }

    override fun getNextStep(): Router {
        return repository.getNextStep()
    }
}
