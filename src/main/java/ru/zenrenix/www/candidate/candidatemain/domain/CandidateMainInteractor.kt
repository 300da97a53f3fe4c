/*
 * Contract for the candidate main screen: isCandidateSent, onChangedSheet and startWork act at
 * once, while settings loading, candidate observing, refreshing and sending come back as
 * Completables for the caller to subscribe.
 */
package ru.zenrenix.www.candidate.candidatemain.domain

import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor

interface CandidateMainInteractor : Interactor<CandidateMainState> {

    fun isCandidateSent(): Boolean

    fun loadSettings(): Completable

    fun observeCandidate(): Completable

    fun refreshCandidateState(): Completable

    fun onChangedSheet(destinationId: Int)

    fun sendCandidate(crewGroup: Int): Completable

    fun startWork()
}
