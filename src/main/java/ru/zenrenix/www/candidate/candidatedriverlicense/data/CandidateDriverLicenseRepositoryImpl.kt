/*
 * Reads and writes a driver's license fields through CandidateDriverDao. It converts between the
 * stored unix expiry and the date string the screen uses with CandidateUtils. The next step is
 * picked from a flag on the network source.
 */
package ru.zenrenix.www.candidate.candidatedriverlicense.data

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import ru.zenrenix.www.candidate.CandidateNetworkSource
import ru.zenrenix.www.candidate.candidatedriverlicense.domain.CandidateDriverLicense
import ru.zenrenix.www.candidate.candidatedriverlicense.domain.Router
import ru.zenrenix.www.candidate.utils.CandidateUtils
import ru.zenrenix.www.core.data.database.dao.candidate.CandidateDriverDao

/**
 * This fixed list fills the dropdown and, through the model's state, is used to check the chosen
 * category; matching is exact, so "b" does not match "B".
 */
private val LICENSE_CATEGORIES = listOf("A", "B", "C", "D", "BE", "CE", "DE", "M")

class CandidateDriverLicenseRepositoryImpl @Inject constructor(
    private val candidateDriverDao: CandidateDriverDao,
    private val candidateSource: CandidateNetworkSource
) : CandidateDriverLicenseRepository {

    override fun getCategories(): List<String> = LICENSE_CATEGORIES

    override fun getLicense(driverId: Long): Single<CandidateDriverLicense> = Single.fromCallable {
        // When no license is stored, the result has an empty number and category and an expiry
        // date string built from 0.
        val license = candidateDriverDao.getDriverLicense(driverId)
        CandidateDriverLicense(
            number = license?.driverLicense.orEmpty(),
            category = license?.driverLicenseType.orEmpty(),
            expireDateStr = CandidateUtils.getDateStrFromUnix((license?.unixDriverLicenseExpireDate ?: 0L).toInt())
        )
    }

    override fun saveLicense(driverId: Long, license: CandidateDriverLicense): Completable = Completable.fromAction {
        // If no driver row exists for the id, nothing is written and the Completable still
        // completes normally.
        candidateDriverDao.getDriver(driverId)?.let { driver ->
            candidateDriverDao.update(
                driver.copy(
                    driverLicense = license.number,
                    driverLicenseType = license.category,
                    unixDriverLicenseExpireDate = CandidateUtils.unixTimeFromDateStr(license.expireDateStr).toLong()
                )
            )
        }
    }

    override fun isCorrectDate(dateStr: String): Boolean = CandidateUtils.isCorrectDateFromMaskString(dateStr)

    // When the source has driver attributes, the next step is the attribute screen, otherwise the
    // car screen; both routes carry the same driver id.
    override fun getNextStep(driverId: Long): Router =
        if (candidateSource.hasDriverAttributes) Router.RouteToAttribute(driverId) else Router.RouteToCar(driverId)
}
