package ru.zenrenix.www.activepoll.data.networksource

import io.reactivex.Completable
import io.reactivex.Observable
import ru.zenrenix.www.activepoll.domain.ActivePoll
import ru.zenrenix.www.activepoll.domain.PollAnswer

interface ActivePollNetworkSource {

    /**
     * The poll to show now; nothing while no poll is active.
     */
    fun observeActivePoll(): Observable<ActivePoll>

    fun getActivePolls(): Observable<List<ActivePoll>>

    fun sendPollAnswer(answer: PollAnswer): Completable
}
