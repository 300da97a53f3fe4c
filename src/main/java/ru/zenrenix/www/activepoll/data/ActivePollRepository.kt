/*
 * Contract for active polls: streams of active polls from the network, a poll's details built from
 * stored types, and sending an answer back.
 */
package ru.zenrenix.www.activepoll.data

import io.reactivex.Completable
import io.reactivex.Observable
import ru.zenrenix.www.activepoll.domain.ActivePoll
import ru.zenrenix.www.activepoll.domain.ActivePollDetail
import ru.zenrenix.www.activepoll.domain.PollAnswer

interface ActivePollRepository {

    fun getActivePolls(): Observable<List<ActivePoll>>

    fun getActivePoll(): Observable<ActivePoll>

    fun getPoll(activePoll: ActivePoll): Observable<ActivePollDetail>

    fun sendPollAnswer(answer: PollAnswer): Completable
}
