/*
 * Keeps the candidate sign-up worksheet in the local database and exchanges it with the sign-up
 * server. Reads combine DAO streams: the newest candidate row plus the photo counts gives
 * CandidateState, and the newest driver and car rows give CandidateData. Sending takes one
 * snapshot of the data and builds the field map plus the driver and car attributes. It posts them,
 * replaces the stored candidate row with the reply, and then uploads the unsent photos one at a
 * time. networkSource.requiredFields decides which fields are sent, which count toward
 * completeness and which worksheet steps are used.
 */
package ru.zenrenix.www.candidate.candidatemain.data

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import ru.zenrenix.www.candidate.CandidateAttributeValue
import ru.zenrenix.www.candidate.CandidateData
import ru.zenrenix.www.candidate.CandidateNetworkSource
import ru.zenrenix.www.candidate.R
import ru.zenrenix.www.candidate.candidatemain.domain.CandidateState
import ru.zenrenix.www.candidate.candidatemain.domain.CandidateWorksheet
import ru.zenrenix.www.candidate.candidatemain.domain.CarSheet
import ru.zenrenix.www.candidate.candidatemain.domain.DriverSheet
import ru.zenrenix.www.candidate.candidatemain.domain.PhotoSheet
import ru.zenrenix.www.candidate.utils.CandidateUtils
import ru.zenrenix.www.core.data.database.converter.attribute.DBAttributeType
import ru.zenrenix.www.core.data.database.dao.candidate.CandidateCarAttributesDao
import ru.zenrenix.www.core.data.database.dao.candidate.CandidateCarDao
import ru.zenrenix.www.core.data.database.dao.candidate.CandidateDao
import ru.zenrenix.www.core.data.database.dao.candidate.CandidateDriverAttributesDao
import ru.zenrenix.www.core.data.database.dao.candidate.CandidateDriverDao
import ru.zenrenix.www.core.data.database.dao.candidate.CandidatePhotoDao
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateCarEntity
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateDriverEntity
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateEntity
import ru.zenrenix.www.core.data.database.entity.candidate.CandidatePhotoEntity
import ru.zenrenix.www.core.data.preferences.AppPreference

/**
 * These keys pick fields in toCandidateMapValues and are also the keys of the map sent to the
 * server, so they must match the server's field names.
 */
const val CANDIDATE_NAME = "name"
const val CANDIDATE_BIRTHDATE = "birthday"
const val CANDIDATE_CITY = "city"
const val CANDIDATE_PASSPORT = "passport"
const val CANDIDATE_ADDRESS = "address"
const val CANDIDATE_INN = "inn"
const val CANDIDATE_INSURANCE_NUMBER = "insurance_number"
const val CANDIDATE_DRIVER_LICENSE_EXPIRE_DATE = "driver_license_expire_date"
const val CANDIDATE_DRIVER_TYPE = "driver_license_type"
const val CANDIDATE_DRIVER_LICENSE = "driver_license"
const val CANDIDATE_CAR_MARK = "brand"
const val CANDIDATE_CAR_COLOR = "color"
const val CANDIDATE_CAR_MODEL = "model"
const val CANDIDATE_CAR_NUMBER = "plate"
const val CANDIDATE_CAR_YEAR = "production_year"
const val CANDIDATE_PHONE = "phone"
const val CANDIDATE_GENDER = "gender"
const val CANDIDATE_REFERRAL_CODE = "referral_code"

const val CAR_ATTRIBUTES_TYPE = "car_attributes"
const val DRIVER_ATTRIBUTES_TYPE = "driver_attributes"
private const val UNAUTHORIZED_CANDIDATE = 401
/**
 * The upload file name is built from the photo's view name, for example "3" becomes "3.jpeg".
 */
private const val SEND_PHOTO_FILE_NAME_FORMAT = "%s.jpeg"
private const val DIRECTORY_PHOTO_INSPECTION = "photoinspection"

val CANDIDATE_WORKSHEET_ID = R.id.fragment_candidate_worksheet

/**
 * Turns a stored attribute row into the value variant for its type; NUMBER_LIST and ENUM are sent
 * as numbers, and DATE and DATE_TIME truncate the stored double to a Long. The when has no else,
 * so a new DBAttributeType value needs its own branch.
 */
private fun getCandidateAttributeValue(
    attributeId: Int,
    attributeType: DBAttributeType,
    valueBoolean: Boolean,
    valueNumber: Double,
    valueString: String
): CandidateAttributeValue =
    when (attributeType) {
        DBAttributeType.BOOLEAN -> CandidateAttributeValue.CandidateBooleanAttributeValue(
            attributeId,
            valueBoolean
        )
        DBAttributeType.NUMBER -> CandidateAttributeValue.CandidateNumberAttributeValue(
            attributeId,
            valueNumber
        )
        DBAttributeType.NUMBER_LIST -> CandidateAttributeValue.CandidateNumberAttributeValue(
            attributeId,
            valueNumber
        )
        DBAttributeType.STRING -> CandidateAttributeValue.CandidateStringAttributeValue(
            attributeId,
            valueString
        )
        DBAttributeType.ENUM -> CandidateAttributeValue.CandidateNumberAttributeValue(
            attributeId,
            valueNumber
        )
        DBAttributeType.DATE_TIME -> CandidateAttributeValue.CandidateDateAttributeValue(
            attributeId,
            valueNumber.toLong()
        )
        DBAttributeType.DATE -> CandidateAttributeValue.CandidateDateAttributeValue(
            attributeId,
            valueNumber.toLong()
        )
    }

class CandidateMainRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val networkSource: CandidateNetworkSource,
    private val candidateDao: CandidateDao,
    private val candidateDriverDao: CandidateDriverDao,
    private val candidateCarDao: CandidateCarDao,
    private val candidateDriverAttributesDao: CandidateDriverAttributesDao,
    private val candidateCarAttributesDao: CandidateCarAttributesDao,
    private val candidatePhotoDao: CandidatePhotoDao,
    private val appPreference: AppPreference
) : CandidateMainRepository {

    /**
     * Only success or failure of the settings request is passed on; its result is discarded here.
     */
    override fun loadSettings(): Completable = networkSource.loadSettings().ignoreElement()

    /**
     * The worksheet counts as sent once any stored candidate row has a nonzero remoteId, which is
     * only set from a server reply.
     */
    override fun isCandidateSent(): Boolean =
        candidateDao.getCandidateInfoList().any { it.remoteId != 0 }

    /** Photos not sent yet are waiting; once the worksheet is sent they are counted as failed too */
    override fun observeCandidateState(): Observable<CandidateState> =
        Observable.combineLatest(
            candidateDao.getCandidateInfoListObservable(),
            candidatePhotoDao.observeAllPhotos(),
            BiFunction { list: List<CandidateEntity>, photos: List<CandidatePhotoEntity> ->
                val waiting = photos.count { !it.isSent }
                // The newest row wins and no rows gives a default CandidateState. For example, 3
                // unsent photos with remoteId 0 give waiting 3 and error 0, while remoteId 42
                // gives 3 and 3.
                list.lastOrNull()?.let { it.toCandidateState(waiting, if (it.remoteId != 0) waiting else 0) } ?: CandidateState()
            }
        )

    /**
     * combineLatest emits only after both DAO streams have emitted once. After that, the last
     * driver and car rows are used, and an empty entity stands in when a list is empty.
     */
    override fun observeCandidateData(): Observable<CandidateData> =
        Observable.combineLatest(
            candidateDriverDao.getDriverListObservable(),
            candidateCarDao.getCarListObservable(),
            BiFunction { drivers: List<CandidateDriverEntity>, cars: List<CandidateCarEntity> ->
                toCandidateData(drivers.lastOrNull() ?: CandidateDriverEntity(), cars.lastOrNull() ?: CandidateCarEntity())
            }
        )

    override fun isCandidateDataComplete(data: CandidateData): Boolean {
        val values = networkSource.requiredFields.toCandidateMapValues(data)
        // A required field is complete only if it has a value that is not blank and not "0". A key
        // that toCandidateMapValues does not handle has no value and fails, and productionYear 0
        // becomes "0" and fails too.
        return networkSource.requiredFields.all { !values[it].isNullOrBlank() && values[it] != "0" }
    }

    override fun sendCandidate(crewGroup: Int): Completable {
        // Read once when sendCandidate is called, before the request runs and before doOnSuccess
        // calls setCandidateId.
        val photoCandidateId = appPreference.candidateRemoteId.toLong()
        // firstOrError takes only the current snapshot, so edits made during the send are not
        // included.
        return observeCandidateData().firstOrError()
            .flatMap { data ->
                val referralCode = candidateDriverDao.getPersonalData()
                    ?.let { candidateDriverDao.getDriver(it.id)?.referralCode }.orEmpty()
                // The referral code is added to the required-field map only when it is not blank.
                val values = networkSource.requiredFields.toCandidateMapValues(data) +
                    (if (referralCode.isNotBlank()) mapOf(CANDIDATE_REFERRAL_CODE to referralCode) else emptyMap())
                // The attributes come from the personal-data driver and the last car; if either is
                // missing, it adds an empty list. boolValue.toInt() == 1 turns the stored flag
                // into a Boolean.
                val attributes = candidateDriverDao.getPersonalData()?.let { driver ->
                    candidateDriverAttributesDao.getDriverAttributes(driver.id).map {
                        getCandidateAttributeValue(it.remoteAttributeId, it.type, it.boolValue.toInt() == 1, it.floatValue, it.stringValue)
                    }
                }.orEmpty() + candidateCarDao.getCar()?.lastOrNull()?.let { car ->
                    candidateCarAttributesDao.getCarAttributes(car.id).map {
                        getCandidateAttributeValue(it.remoteAttributeId, it.type, it.boolValue.toInt() == 1, it.floatValue, it.stringValue)
                    }
                }.orEmpty()
                networkSource.sendCandidate(values, attributes, crewGroup)
            }
            .doOnSuccess { response ->
                val state = response.toCandidateState()
                // Delete-then-insert leaves exactly one candidate row, built from the server
                // reply.
                candidateDao.deleteAll()
                candidateDao.insert(state.toEntity())
                appPreference.setCandidateId(state.remoteId)
            }
            .flatMapCompletable { response -> sendPhotos(response.toCandidateState(), photoCandidateId) }
    }

    /** Each photo taken goes under its camera angle's name; a sent one is marked so */
    private fun sendPhotos(state: CandidateState, photoCandidateId: Long): Completable =
        Observable.fromIterable(candidatePhotoDao.getPhotos(photoCandidateId).filter { !it.isSent && it.photoUri != null })
            .concatMapCompletable { photo ->
                Completable.defer {
                    // Inside defer, so each file is read only when its turn in the sequence comes,
                    // not when the chain is built.
                    val bytes = context.contentResolver.openInputStream(photo.photoUri!!)!!.use { it.readBytes() }
                    // If the view map has no name for the photo type, the number itself is used,
                    // for example type 3 becomes "3".
                    val name = networkSource.getPhotoViews().getOrElse(photo.photoType) { photo.photoType.toString() }
                    // Marks only this photo as sent, and only after its upload completes, so a
                    // failed upload is retried on the next sendCandidate.
                    networkSource.sendPhoto(state.remoteId, state.token, SEND_PHOTO_FILE_NAME_FORMAT.format(name), bytes)
                        .doOnComplete { candidatePhotoDao.update(photo.copy(isSent = true)) }
                }
            }

    override fun refreshCandidateState(): Completable {
        // Uses the newest row that has a nonzero remoteId. Without one, the method completes
        // without any network call.
        val stored = candidateDao.getCandidateInfoList().lastOrNull { it.remoteId != 0 }
            ?: return Completable.complete()
        return networkSource.getCandidate(stored.remoteId, stored.token.orEmpty())
            .doOnSuccess { response ->
                val state = response.toCandidateState()
                // Copying the stored local id makes the update overwrite the existing row instead
                // of targeting a new key.
                candidateDao.update(state.toEntity().copy(id = stored.id))
            }
            .ignoreElement()
    }

    override fun startWork(state: CandidateState) {
        appPreference.setLogin(state.remoteDriverId.toString())
        // The new password takes precedence, and the original password is used when it is empty.
        appPreference.setPassword(state.newPassword.ifEmpty { state.password })
        appPreference.setCandidateStartedWork(true)
    }

    /**
     * A step is used only if the server settings need it: Passport needs "passport" among the
     * required fields, and DriverLicense needs any field starting with "driver_license", which
     * covers all three license keys. Sheets not listed are always used.
     */
    override fun isStepUsed(sheet: CandidateWorksheet): Boolean = with(networkSource) {
        when (sheet) {
            DriverSheet.Passport -> requiredFields.contains("passport")
            DriverSheet.DriverLicense -> requiredFields.any { it.startsWith("driver_license") }
            DriverSheet.Attributes -> hasDriverAttributes
            CarSheet.Attributes -> hasCarAttributes
            PhotoSheet.PhotoInspection -> hasPhotoViews
            else -> true
        }
    }

    /**
     * isDeleted is stored as 1 or 0, and the status is stored as its status string.
     */
    private fun CandidateState.toEntity() = CandidateEntity(
        remoteId = remoteId,
        token = token,
        state = status.status,
        rejectionReason = rejectionText,
        isDeleted = if (isDeleted) 1 else 0,
        remoteDriverId = remoteDriverId,
        remoteDriverPassword = password,
        remoteDriverNewPassword = newPassword
    )

    /**
     * Null text columns become empty strings, and the unix dates are truncated to Int before
     * CandidateUtils formats them.
     */
    private fun toCandidateData(driver: CandidateDriverEntity, car: CandidateCarEntity) = CandidateData(
        fullName = driver.name.orEmpty(),
        birthdate = CandidateUtils.getDateStrFromUnix(driver.unixBirthdate.toInt()),
        city = driver.city.orEmpty(),
        passport = driver.passNumber.orEmpty(),
        address = driver.address.orEmpty(),
        inn = driver.inn.orEmpty(),
        insuranceNumber = driver.insuranceNumber.orEmpty(),
        driver_license_expire_date = CandidateUtils.getDateStrFromUnix(driver.unixDriverLicenseExpireDate.toInt()),
        driver_license_type = driver.driverLicenseType.orEmpty(),
        driver_license = driver.driverLicense.orEmpty(),
        carColor = car.color.orEmpty(),
        carModel = car.model.orEmpty(),
        gosNumber = car.number.orEmpty(),
        carMark = car.mark.orEmpty(),
        productionYear = car.productionYear,
        phone = driver.phone.orEmpty(),
        gender = driver.gender.orEmpty()
    )
}
