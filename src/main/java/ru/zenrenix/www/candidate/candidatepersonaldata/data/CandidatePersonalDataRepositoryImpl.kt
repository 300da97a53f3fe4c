/*
 * Backs the personal-data step with the local candidate DAO and the network source. Loads and
 * saves run inside Single.fromCallable, so the DAO work happens when the Single is subscribed, on
 * whatever scheduler the caller picks. Field visibility and the next route both come from the
 * source's required-field names. The birthdate is stored as a unix value and gender as a string,
 * and both are converted on load and save.
 */
package ru.zenrenix.www.candidate.candidatepersonaldata.data

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Single
import javax.inject.Inject
import ru.zenrenix.www.candidate.CandidateNetworkSource
import ru.zenrenix.www.candidate.candidatepersonaldata.domain.CandidatePersonalData
import ru.zenrenix.www.candidate.candidatepersonaldata.domain.Router
import ru.zenrenix.www.candidate.utils.CandidateUtils
import ru.zenrenix.www.core.R
import ru.zenrenix.www.core.data.database.dao.candidate.CandidateDao
import ru.zenrenix.www.core.data.database.dao.candidate.CandidateDriverDao
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateDriverEntity

class CandidatePersonalDataRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val candidateDriverDao: CandidateDriverDao,
    private val candidateDao: CandidateDao,
    private val candidateSource: CandidateNetworkSource,
) : CandidatePersonalDataRepository {
    /**
     * The required fields and the city list are read once, when the repository is built; every
     * flag, the routing and the city check use these values.
     */
    private val requiredFields = candidateSource.requiredFields
    private val cityList = candidateSource.getCities()

    override fun getCityList(): List<String> =
        cityList

    private val hasPassport: Boolean
        get() = requiredFields.contains("passport")

    private val hasLicense: Boolean
        get() = requiredFields.contains("driver_license")
            || requiredFields.contains("driver_license_type")
            || requiredFields.contains("driver_license_expire_date")
    private val hasAttributes: Boolean
        get() = candidateSource.hasDriverAttributes

    /**
     * The checks run in order, and the first match wins. For example, fields containing
     * "driver_license_type" but not "passport" route to the license step. With neither passport,
     * license fields nor attributes, the route is the car step.
     */
    override fun getNextStep(driverId: Long): Router =
        when {
            hasPassport -> {
                Router.RouteToPassport(driverId)
            }
            hasLicense -> {
                Router.RouteToLicense(driverId)
            }
            hasAttributes -> {
                Router.RouteToAttribute(driverId)
            }
            else ->  {
                Router.RouteToCar(driverId)
            }
        }

    override val genderIsVisible: Boolean
        get() = requiredFields.contains("gender")

    override val addressIsVisible: Boolean
        get() = requiredFields.contains("address")

    override val birthdateIsVisible: Boolean
        get() = requiredFields.contains("birthday")

    override val cityIsVisible: Boolean
        get() = requiredFields.contains("city")

    override val innIsVisible: Boolean
        get() = requiredFields.contains("inn")

    override val insuranceNumberVisible: Boolean
        get() = requiredFields.contains("insurance_number")

    // Strips the input mask characters, leaving only the digits and '+'
    private fun getPhoneNumber(phone: String) =
        phone.replace("-", "")
            .replace("(", "")
            .replace(")","")
            .replace("_","")
            .replace(" ", "")

    /**
     * An id above 0 updates that driver. An id of 0 or below inserts a new row. The Single emits
     * the id that was used.
     */
    override fun savePersonalData(
        id: Long,
        name: String,
        address: String,
        city: String,
        phone: String,
        unixBirthdate: Int,
        isMale: Boolean,
        inn: String,
        insuranceNumber: String,
    ): Single<Long> = Single.fromCallable {
        var nId = id
        val driverEntity = CandidateDriverEntity(
            id = nId,
            address = address,
            phone = getPhoneNumber(phone),
            city = city,
            unixBirthdate = unixBirthdate.toLong(),
            name = name,
            gender = getGender(isMale),
            inn = inn,
            insuranceNumber = insuranceNumber,
        )
        if (nId > 0) {
            val oldDriver = candidateDriverDao.getDriver(nId) ?: driverEntity
            // Copying from the stored row keeps the columns this screen does not edit, and
            // overwrites only the form fields.
            val updatedDriver = oldDriver.copy(
                id = nId,
                address = address,
                phone = getPhoneNumber(phone),
                city = city,
                unixBirthdate = unixBirthdate.toLong(),
                name = name,
                gender = getGender(isMale),
                inn = inn,
                insuranceNumber = insuranceNumber
            )
            candidateDriverDao.update(updatedDriver)
        } else {
            // The id returned by the insert becomes the result, so the caller can use it for later
            // steps.
            nId = candidateDriverDao.insert(driverEntity)
        }
        nId
    }

    override fun getPhoneMask(): String =
        context.getString(R.string.phone_mask)

    override fun getPersonalData(driverId: Long): Single<CandidatePersonalData> = Single.fromCallable {
        // With no id, the DAO's query without an argument is used.
        val personalData = if (driverId > 0L) {
            candidateDriverDao.getPersonalData(driverId)
        } else {
            candidateDriverDao.getPersonalData()
        }
        if (personalData == null) {
            // No stored candidate yet: create an empty record and return its id
            val newDriverId = candidateDriverDao.insert(
                CandidateDriverEntity()
            )
            CandidatePersonalData(
                id = newDriverId,
            )
        } else {
            // The stored Long is narrowed to Int before it is formatted as a date string.
            val date = getDateStr(personalData.unixBirthdate.toInt())
            // A null gender becomes "", and isMale treats blank as male.
            val isMale = isMale(personalData.gender.orEmpty())
            personalData.toCandidatePersonalData(date, isMale)
        }
    }

    override fun getUnixTimeOfDate(year: Int, month: Int, day: Int): Int =
        CandidateUtils.yearMonthDay2UnixTime(year, month, day)

    private fun getDateStr(unixDate: Int): String =
        CandidateUtils.getDateStrFromUnix(unixDate)

    /**
     * These strings are what isMale reads back, so saving and loading the same choice keeps the
     * same flag.
     */
    private fun getGender(checked: Boolean): String =
        if (checked) "male" else "female"

    /**
     * Blank counts as male, so a new, empty record shows male selected. "female", or any other
     * non-blank value, gives false.
     */
    private fun isMale(gender: String): Boolean =
        gender == "male" || gender.isBlank()

    override fun isCorrectDate(dateStringWithMask: String): Boolean =
        CandidateUtils.isCorrectDateFromMaskString(dateStringWithMask)

    /**
     * The city must match an entry of the cached list exactly, character for character.
     */
    override fun isCorrectCity(city: String): Boolean =
        cityList.contains(city)
}
