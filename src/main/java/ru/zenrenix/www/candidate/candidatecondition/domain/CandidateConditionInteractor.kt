/*
 * Loads the remote condition text into shared state and reports which route comes after this
 * screen.
 */
package ru.zenrenix.www.candidate.candidatecondition.domain

import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor

interface CandidateConditionInteractor : Interactor<CandidateConditionState> {

    fun getRemoteCondition(): Completable

    fun getNextStep(): Router

}
