/*
 * Declares the polls network contract: observe methods expose poll state as streams, send methods
 * issue requests, and receive methods accept raw server byte payloads or an update signal.
 */
package ru.zenrenix.www.core.data.network.polls

import io.reactivex.Observable
import kotlin.Pair

interface PollsNetwork {

    fun observeActivePoll(): Observable<ActivePollResponse>

    fun observeActivePolls(): Observable<List<ActivePollResponse>>

    fun observePollTypesVersion(): Observable<Int>

    fun observePollAttributes(): Observable<Pair<List<PollAttributeResponse>, Int>>

    fun observePollTypes(): Observable<List<PollTypeResponse>>

    fun observeDaoPollTypesUpdated(): Observable<Int>

    fun sendPollAnswer(answer: PollAnswerRequest)

    fun sendGetPollTypes()

    fun receivePollTypes(inBuffer: ByteArray)

    fun receiveActivePolls(inBuffer: ByteArray)

    fun receiveDaoPollTypesUpdated()
}
