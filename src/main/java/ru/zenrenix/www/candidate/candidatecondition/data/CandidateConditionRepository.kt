package ru.zenrenix.www.candidate.candidatecondition.data

import io.reactivex.Observable
import java.util.Optional
import ru.zenrenix.www.candidate.candidatecondition.domain.Router

interface CandidateConditionRepository {

    /** Текст условий из настроек анкеты; пустой Optional, если настройки не пришли */
    fun getConditionFromSettings(): Observable<Optional<String>>

    fun getNextStep(): Router
}
