package ru.zenrenix.www.activepoll.domain

import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor

interface ActivePollInteractor : Interactor<ActivePollState> {

    fun observePoll(): Completable

    /**
     * Sends the answer and finishes the poll.
     */
    fun answer(variantId: Int, comment: String): Completable
}
