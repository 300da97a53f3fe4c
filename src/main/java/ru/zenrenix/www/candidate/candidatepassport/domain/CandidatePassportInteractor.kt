/*
 * Passport step contract on top of the Interactor state: loading the stored passport and saving an
 * edited one.
 */
package ru.zenrenix.www.candidate.candidatepassport.domain

import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor

interface CandidatePassportInteractor : Interactor<CandidatePassportState> {

    fun getPassport(): Completable

    fun savePassport(passport: CandidatePassport): Completable
}
