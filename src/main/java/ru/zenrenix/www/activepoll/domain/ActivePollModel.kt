/*
 * Interactor for one poll screen. The poll it serves is injected, built from the activity intent.
 * Loading and answering both write their results into the shared ActivePollState instead of
 * returning data.
 */
package ru.zenrenix.www.activepoll.domain

import io.reactivex.Completable
import javax.inject.Inject
import ru.zenrenix.www.activepoll.data.ActivePollRepository
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.extensions.ioToMain

class ActivePollModel @Inject constructor(
    schedulers: RxSchedulers,
    private val activePoll: ActivePoll,
    private val repository: ActivePollRepository
) : BaseModel<ActivePollState>(initialState = ActivePollState(), schedulers = schedulers), ActivePollInteractor {

    override fun observePoll(): Completable {
        // Each detail the repository emits is stored as poll in the state. The items are then
        // ignored, so subscribers see only completion or an error.
        return repository.getPoll(activePoll)
            .ioToMain()
            .doOnNext { updateState(state.copy(poll = it)) }
            .ignoreElements()
    }

    override fun answer(variantId: Int, comment: String): Completable {
        // The comment is trimmed before sending. isFinished becomes true only after the send
        // completes, and on error the state stays as it was.
        return repository.sendPollAnswer(PollAnswer(pollId = activePoll.id, variantId = variantId, comment = comment.trim()))
            .ioToMain()
            .doOnComplete { updateState(state.copy(isFinished = true)) }
    }
}
