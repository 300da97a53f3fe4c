package ru.zenrenix.www.candidate.candidatemain.data

import io.reactivex.Completable
import io.reactivex.Observable
import ru.zenrenix.www.candidate.CandidateData
import ru.zenrenix.www.candidate.candidatemain.domain.CandidateState
import ru.zenrenix.www.candidate.candidatemain.domain.CandidateWorksheet

interface CandidateMainRepository {

    /** Настройки анкеты с сервера; шаги читают их уже загруженными */
    fun loadSettings(): Completable

    /** Анкета уже отправлялась: экран условий пропускается */
    fun isCandidateSent(): Boolean

    fun observeCandidateState(): Observable<CandidateState>

    fun observeCandidateData(): Observable<CandidateData>

    /** Заполнены все поля, которые спрашивает сервер */
    fun isCandidateDataComplete(data: CandidateData): Boolean

    fun sendCandidate(crewGroup: Int): Completable

    /** Запрашивает у сервера, что решили по отправленной анкете */
    fun refreshCandidateState(): Completable

    /** Подтверждённый кандидат становится водителем: его логин и пароль идут в авторизацию */
    fun startWork(state: CandidateState)

    /** Шаги, которых настройки анкеты не просят, пропускаются, как их пропускают сами шаги */
    fun isStepUsed(sheet: CandidateWorksheet): Boolean
}
