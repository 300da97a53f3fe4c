/*
 * Reads and writes the referral code on the locally stored candidate driver record through
 * CandidateDriverDao, and checks a code over the network unless the shared candidate source has
 * referral codes turned off.
 */
package ru.zenrenix.www.candidate.candidatereferralcode.data

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import ru.zenrenix.www.candidate.candidatereferralcode.data.networksource.CandidateNetworkSource
import ru.zenrenix.www.core.data.database.dao.candidate.CandidateDriverDao
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateDriverEntity

class CandidateReferralCodeRepositoryImpl @Inject constructor(
    private val networkSource: CandidateNetworkSource,
    private val candidateNetworkSource: ru.zenrenix.www.candidate.CandidateNetworkSource,
    private val candidateDriverDao: CandidateDriverDao
) : CandidateReferralCodeRepository {

    override fun getReferralCode(): Single<String> = Single.fromCallable {
        // Finds the personal-data row, then the driver with that row's id; a missing row, driver
        // or code all give an empty string.
        candidateDriverDao.getPersonalData()?.let { candidateDriverDao.getDriver(it.id)?.referralCode }.orEmpty()
    }

    /**
     * When useReferralCode is false, no request is made and every code counts as incorrect.
     */
    override fun checkReferralCode(code: String): Single<Boolean> =
        if (candidateNetworkSource.useReferralCode) networkSource.checkReferralCode(code) else Single.just(false)

    override fun saveReferralCode(code: String): Completable = Completable.fromAction {
        val driver = candidateDriverDao.getPersonalData()?.let { candidateDriverDao.getDriver(it.id) }
        // With no driver record, a new entity is inserted from the code and the entity's defaults;
        // otherwise the existing driver is updated and keeps its other fields.
        if (driver == null) {
            candidateDriverDao.insert(CandidateDriverEntity(referralCode = code))
        } else {
            candidateDriverDao.update(driver.copy(referralCode = code))
        }
    }
}
