/*
 * Tracks candidate authorization success as a stream that can be reset, and fetches the candidate
 * status once as a Single.
 */
package ru.zenrenix.www.core.data.network.candidate

import io.reactivex.Observable
import io.reactivex.Single
import ru.zenrenix.www.candidate.candidatemain.domain.CandidateStatus

interface CandidateNetwork {

    fun observeSuccessAuthorization(): Observable<Boolean>

    fun resetAuthorization()

    fun getCandidateState(): Single<CandidateStatus>

    fun receiveSuccessAuthorization()
}
