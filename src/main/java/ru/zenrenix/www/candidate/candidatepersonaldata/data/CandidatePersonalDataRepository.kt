/*
 * The contract the personal-data step uses for storage and form setup. It loads and saves the
 * candidate asynchronously, validates city and date input, and reports which form fields to show.
 * It also chooses the next step after saving.
 */
package ru.zenrenix.www.candidate.candidatepersonaldata.data

import io.reactivex.Single
import ru.zenrenix.www.candidate.candidatepersonaldata.domain.CandidatePersonalData
import ru.zenrenix.www.candidate.candidatepersonaldata.domain.Router

interface CandidatePersonalDataRepository {
    fun getPersonalData(driverId: Long): Single<CandidatePersonalData>
    fun savePersonalData(
        id: Long,
        name: String,
        address: String,
        city: String,
        phone: String,
        unixBirthdate: Int,
        isMale: Boolean,
        inn: String,
        insuranceNumber: String,
    ): Single<Long>

    fun getCityList(): List<String>

    /**
     * Turns a picked calendar date into the Int unix value that savePersonalData expects for
     * unixBirthdate.
     */
    fun getUnixTimeOfDate(year: Int, month: Int, day: Int): Int

    fun isCorrectCity(city: String): Boolean

    fun isCorrectDate(dateStringWithMask: String): Boolean

    fun getPhoneMask(): String

    /**
     * Each flag tells the form whether to show that field.
     */
    val genderIsVisible: Boolean
    val addressIsVisible: Boolean
    val birthdateIsVisible: Boolean
    val cityIsVisible: Boolean
    val innIsVisible: Boolean
    val insuranceNumberVisible: Boolean

    /**
     * The step to open after this one, for the given driver id.
     */
    fun getNextStep(driverId: Long): Router
}
