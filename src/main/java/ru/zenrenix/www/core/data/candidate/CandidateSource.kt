package ru.zenrenix.www.core.data.candidate

import io.reactivex.Observable

/** Состояние анкеты нового водителя, нужное экранам авторизации */
interface CandidateSource {

    /** Разрешена ли регистрация новых водителей из приложения */
    fun useCandidate(): Boolean

    /** Анкета водителя подтверждена и он начал работу */
    fun isCandidateStartedWork(): Boolean

    fun observeCandidateStartedWork(): Observable<Boolean>
}
