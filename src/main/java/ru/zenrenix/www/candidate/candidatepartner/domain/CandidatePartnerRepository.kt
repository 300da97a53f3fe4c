package ru.zenrenix.www.candidate.candidatepartner.domain

import io.reactivex.Single

interface CandidatePartnerRepository {

    fun getPartners(): Single<List<CandidatePartner>>

    /**
     * The partner chosen earlier, or null when none was chosen.
     */
    fun getPartnerId(): Int?

    fun getDriverId(): Single<Long>

    fun sendPartnerId(partnerId: Int)
}
