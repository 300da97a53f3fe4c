/*
 * Storage and routing for the passport step, keyed by driver id: reading and saving the passport
 * are reactive, while date validation and choosing the next step answer synchronously.
 */
package ru.zenrenix.www.candidate.candidatepassport.data

import io.reactivex.Completable
import io.reactivex.Single
import ru.zenrenix.www.candidate.candidatepassport.domain.CandidatePassport
import ru.zenrenix.www.candidate.candidatepassport.domain.Router

interface CandidatePassportRepository {

    fun getPassport(driverId: Long): Single<CandidatePassport>

    fun savePassport(driverId: Long, passport: CandidatePassport): Completable

    fun isCorrectDate(dateStr: String): Boolean

    fun getNextStep(driverId: Long): Router
}
