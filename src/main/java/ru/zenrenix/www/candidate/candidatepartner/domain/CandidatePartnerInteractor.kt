/*
 * Operations for loading partners and the driver id, choosing a partner and sending the choice.
 */
package ru.zenrenix.www.candidate.candidatepartner.domain

import io.reactivex.Single
import ru.zenrenix.www.core.domain.Interactor

interface CandidatePartnerInteractor : Interactor<CandidatePartnerState> {

    fun getDriverId(): Single<Long>

    fun getPartners(): Single<List<CandidatePartner>>

    fun setPartner(partnerId: Int?)

    fun sendCurrentPartner()

}
