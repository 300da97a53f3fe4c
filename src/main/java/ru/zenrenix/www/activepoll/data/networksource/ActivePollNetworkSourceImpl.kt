package ru.zenrenix.www.activepoll.data.networksource

import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.activepoll.data.toActivePoll
import ru.zenrenix.www.activepoll.domain.ActivePoll
import ru.zenrenix.www.activepoll.domain.PollAnswer
import ru.zenrenix.www.core.data.network.polls.PollAnswerRequest
import ru.zenrenix.www.core.data.network.polls.PollsNetwork

class ActivePollNetworkSourceImpl @Inject constructor(
    private val pollsNetwork: PollsNetwork
) : ActivePollNetworkSource {

    override fun observeActivePoll(): Observable<ActivePoll> {
        return pollsNetwork.observeActivePoll()
            .filter { it.id > 0 }
            .map { it.toActivePoll() }
    }

    override fun getActivePolls(): Observable<List<ActivePoll>> {
        return pollsNetwork.observeActivePolls()
            .map { polls -> polls.map { it.toActivePoll() } }
    }

    override fun sendPollAnswer(answer: PollAnswer): Completable = Completable.fromAction {
        pollsNetwork.sendPollAnswer(PollAnswerRequest(answer.pollId, answer.variantId, answer.comment))
    }
}
