/*
 * Backs the partner step: the partner list and the chosen partner id live in
 * CandidateNetworkSource, and the driver id comes from the stored personal data.
 */
package ru.zenrenix.www.candidate.candidatepartner.data

import io.reactivex.Single
import javax.inject.Inject
import ru.zenrenix.www.candidate.CandidateNetworkSource
import ru.zenrenix.www.candidate.candidatepartner.domain.CandidatePartner
import ru.zenrenix.www.candidate.candidatepartner.domain.CandidatePartnerRepository
import ru.zenrenix.www.core.data.database.dao.candidate.CandidateDriverDao

class CandidatePartnerRepositoryImpl @Inject constructor(
    private val candidateSource: CandidateNetworkSource,
    private val candidateDriverDao: CandidateDriverDao
) : CandidatePartnerRepository {

    override fun getPartners(): Single<List<CandidatePartner>> = Single.fromCallable {
        // Network items are mapped to id and name only; fromCallable defers the fetch until
        // subscription.
        candidateSource.getPartners().map { CandidatePartner(id = it.id, name = it.name) }
    }

    override fun getPartnerId(): Int? = candidateSource.partnerId

    override fun getDriverId(): Single<Long> = Single.fromCallable {
        // Without a personal-data row the id is 0.
        candidateDriverDao.getPersonalData()?.id ?: 0L
    }

    override fun sendPartnerId(partnerId: Int) {
        // Only stores the id on candidateSource, where getPartnerId reads it back.
        candidateSource.partnerId = partnerId
    }
}
