/*
 * Serves the condition step from the network source. It provides the condition text from the
 * loaded settings, and it picks the step that follows from two flags on the source.
 */
package ru.zenrenix.www.candidate.candidatecondition.data

import io.reactivex.Observable
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.candidate.CandidateNetworkSource
import ru.zenrenix.www.candidate.candidatecondition.domain.Router

class CandidateConditionRepositoryImpl @Inject constructor(
    private val candidateSource: CandidateNetworkSource
) : CandidateConditionRepository {

    /**
     * Any error during loading becomes an empty Optional, so subscribers get a value instead of an
     * error.
     */
    override fun getConditionFromSettings(): Observable<Optional<String>> =
        candidateSource.loadSettings()
            .map { Optional.of(it.condition) }
            .onErrorReturnItem(Optional.empty())
            .toObservable()

    /**
     * The partners flag is checked first: with both flags set the result is RouteToPartners, and
     * with neither set it is RouteToWorksheet.
     */
    override fun getNextStep(): Router = when {
        candidateSource.usePartners -> Router.RouteToPartners
        candidateSource.useReferralCode -> Router.RouteToReferralCode
        else -> Router.RouteToWorksheet
    }
}
