/*
 * Keeps passport fields on the stored driver record and picks the step after the passport. The
 * date is held as Unix time, turned into date text for display and parsed back on save.
 */
package ru.zenrenix.www.candidate.candidatepassport.data

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import ru.zenrenix.www.candidate.CandidateNetworkSource
import ru.zenrenix.www.candidate.candidatepassport.domain.CandidatePassport
import ru.zenrenix.www.candidate.candidatepassport.domain.Router
import ru.zenrenix.www.candidate.utils.CandidateUtils
import ru.zenrenix.www.core.data.database.dao.candidate.CandidateDriverDao

class CandidatePassportRepositoryImpl @Inject constructor(
    private val candidateDriverDao: CandidateDriverDao,
    private val candidateSource: CandidateNetworkSource
) : CandidatePassportRepository {

    override fun getPassport(driverId: Long): Single<CandidatePassport> = Single.fromCallable {
        val passport = candidateDriverDao.getDriverPassport(driverId)
        // A missing passport row gives empty number and issue, and the date text for Unix time 0.
        CandidatePassport(
            number = passport?.passNumber.orEmpty(),
            dateStr = CandidateUtils.getDateStrFromUnix((passport?.unixPassDate ?: 0L).toInt()),
            issue = passport?.passIssue.orEmpty()
        )
    }

    override fun savePassport(driverId: Long, passport: CandidatePassport): Completable = Completable.fromAction {
        // Without a driver row nothing is written and the Completable still completes.
        candidateDriverDao.getDriver(driverId)?.let { driver ->
            candidateDriverDao.update(
                driver.copy(
                    passNumber = passport.number,
                    unixPassDate = CandidateUtils.unixTimeFromDateStr(passport.dateStr).toLong(),
                    passIssue = passport.issue
                )
            )
        }
    }

    override fun isCorrectDate(dateStr: String): Boolean = CandidateUtils.isCorrectDateFromMaskString(dateStr)

    override fun getNextStep(driverId: Long): Router {
        val required = candidateSource.requiredFields
        // Checks run in order: any required field starting with driver_license sends the user to
        // the licence step even if driver attributes exist; otherwise attributes if present, else
        // the car step. Example: no driver_license field with hasDriverAttributes true gives
        // RouteToAttribute.
        return when {
            required.any { it.startsWith("driver_license") } -> Router.RouteToLicense(driverId)
            candidateSource.hasDriverAttributes -> Router.RouteToAttribute(driverId)
            else -> Router.RouteToCar(driverId)
        }
    }
}
