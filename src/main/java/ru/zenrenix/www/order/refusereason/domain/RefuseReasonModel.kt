/*
 * Keeps the refuse-reason state. Loading stores the reason list and selects its first entry.
 * Selecting a reason or editing the comment then updates that state through updateState.
 * getRefuseReasons must succeed before setCurrentReason, because selection searches the loaded
 * list.
 */
package ru.zenrenix.www.order.refusereason.domain

import io.reactivex.Single
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.extensions.ioToMain
import ru.zenrenix.www.order.refusereason.data.RefuseReasonRepository

class RefuseReasonModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: RefuseReasonRepository

) : BaseModel<RefuseReasonState>(RefuseReasonState(), schedulers), RefuseReasonInteractor {

    override fun getRefuseReasons(): Single<List<RefuseReason>> {
        // On success the list replaces the stored one, and an empty list leaves currentReason
        // empty.
        return repository.getRefuseReasons().ioToMain(schedulers)
            .doOnSuccess { refuseReasons ->
                val currentState = state
                // The first loaded reason becomes the current one
                updateState(currentState.copy(
                    refuseReasons = refuseReasons,
                    currentReason = refuseReasons.firstOrNull()?.let { Optional.of(it) } ?: Optional.empty()
                ))
            }
    }

    override fun setCurrentReason(id: Long) {
        val currentState = state
        // first throws NoSuchElementException when no loaded reason has this id, including before
        // any load.
        val currentReason = currentState.refuseReasons.first { it.id == id }
        // Switching reason clears any earlier comment.
        updateState(currentState.copy(currentReason = Optional.of(currentReason),
            currentReasonComment = ""))
    }

    override fun setCurrentReasonComment(comment: String) {
        updateState(state.copy(currentReasonComment = comment))
    }
}
