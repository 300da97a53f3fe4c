/*
 * Asks CandidateNetworkApi about a code and reduces the response to its isValid flag.
 */
package ru.zenrenix.www.candidate.candidatereferralcode.data.networksource

import io.reactivex.Single
import javax.inject.Inject
import ru.zenrenix.www.candidate.CandidateNetworkApi

class CandidateNetworkSourceImpl @Inject constructor(
    private val api: CandidateNetworkApi
) : CandidateNetworkSource {

    override fun checkReferralCode(code: String): Single<Boolean> =
        api.checkReferralCode(code).map { it.isValid }
}
