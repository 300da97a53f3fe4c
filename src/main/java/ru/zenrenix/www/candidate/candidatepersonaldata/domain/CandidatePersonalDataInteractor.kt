package ru.zenrenix.www.candidate.candidatepersonaldata.domain

import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor

interface CandidatePersonalDataInteractor : Interactor<CandidatePersonalDataState> {

    fun getPersonalData(): Completable

    /** Проверяет введённое, сохраняет и переходит к следующему шагу, если всё верно */
    fun savePersonalData(data: CandidatePersonalData): Completable
}
