/*
 * Data access for the driver-license step: the category list, loading and saving one driver's
 * license, checking a date string, and choosing the next step for a driver id.
 */
package ru.zenrenix.www.candidate.candidatedriverlicense.data

import io.reactivex.Completable
import io.reactivex.Single
import ru.zenrenix.www.candidate.candidatedriverlicense.domain.CandidateDriverLicense
import ru.zenrenix.www.candidate.candidatedriverlicense.domain.Router

interface CandidateDriverLicenseRepository {

    fun getCategories(): List<String>

    fun getLicense(driverId: Long): Single<CandidateDriverLicense>

    fun saveLicense(driverId: Long, license: CandidateDriverLicense): Completable

    fun isCorrectDate(dateStr: String): Boolean

    fun getNextStep(driverId: Long): Router
}
