/*
 * Supplies the profile screen's data. Login, car id and password come from preferences. Rating,
 * driver info and the delete-account flag and result come from network streams. The driver photo,
 * its verification and its sending state come from local tables. A new photo is queued by
 * inserting or updating the user's DRIVER_PHOTO row in the photo inspection table with IN_QUEUE
 * status. observeIsSendingDriverPhoto reports true while that row is queued or sending. The user
 * id is read once, when the repository is built, and scopes the table lookups except the progress
 * reset.
 */
package ru.zenrenix.www.menu.profile.data

import android.net.Uri
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoInspectionStatus
import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoInspectionType
import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoPlaceholderKind
import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoType
import ru.zenrenix.www.core.data.database.converter.profilephoto.DBProfilePhotoType
import ru.zenrenix.www.core.data.database.dao.PhotoInspectionDao
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderDao
import ru.zenrenix.www.core.data.database.dao.profile.ProfileDao
import ru.zenrenix.www.core.data.database.dao.profilephoto.ProfileRemotePhotoDao
import ru.zenrenix.www.core.data.database.entity.photoinspection.PhotoInspectionEntity
import ru.zenrenix.www.core.data.network.candidate.CandidateNetwork
import ru.zenrenix.www.core.data.network.drivercontrol.DeleteAccountResultEnum
import ru.zenrenix.www.core.data.network.drivercontrol.DriverControlNetwork
import ru.zenrenix.www.core.data.network.driverinfo.DriverInfoNetwork
import ru.zenrenix.www.core.data.network.order.OrderNetwork
import ru.zenrenix.www.core.data.network.photoinspection.PhotoInspectionNetwork
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.menu.profile.domain.DriverInfo

/**
 * The driver's own photo travels through the photo inspection queue as a DRIVER_PHOTO row; the
 * photo and its verification shown here are the ones the server holds.
 */
class ProfileRepositoryImpl @Inject constructor(
    private val driverControlNetwork: DriverControlNetwork,
    private val appPreference: AppPreference,
    private val orderNetwork: OrderNetwork,
    private val profileDao: ProfileDao,
    private val driverInfoNetwork: DriverInfoNetwork,
    private val photoInspectionDao: PhotoInspectionDao,
    private val photoInspectionNetwork: PhotoInspectionNetwork,
    userSource: UserSource,
    private val profileRemotePhotoDao: ProfileRemotePhotoDao,
    private val candidateNetwork: CandidateNetwork,
    private val currentOrderDao: CurrentOrderDao
) : ProfileRepository {

    /**
     * The user is fixed for the life of this instance; all later queries keyed by userId use the
     * user current at construction.
     */
    private val userId = userSource.getUser().id

    /**
     * Runs only on subscription, and resets progress by photo type alone, without restricting it
     * to this user.
     */
    override fun setPhotoSending(): Completable = Completable.fromAction {
        photoInspectionDao.clearPhotoProgress(DBPhotoType.DRIVER_PHOTO)
    }

    override fun closePreferences() {
        appPreference.setLoginChanged()
        appPreference.closePreference()
    }

    override val login: String
        get() = appPreference.login

    override fun editLogin(text: String) {
        appPreference.setLogin(text)
    }

    override val carId: String
        get() = appPreference.getCarId()

    override fun editCarId(text: String) {
        appPreference.setCarId(text)
    }

    /**
     * Takes the first value of the network stream: the Single succeeds once it arrives and fails
     * with NoSuchElementException if the stream completes empty.
     */
    override val canDeleteAccount: Single<Boolean>
        get() = driverControlNetwork.observeCanDeleteAccount().firstOrError()

    /**
     * Changing the photo needs the server to take photos, which it shows by sending the photo
     * inspection settings.
     */
    override val useChangingPhoto: Single<Boolean>
        get() = photoInspectionNetwork.observePhotoInspectionSettings().firstOrError().map { it.isReceived }

    /**
     * The photo is shown when the server has one for the driver or takes a new one.
     */
    override val usePhoto: Single<Boolean>
        get() = Single.fromCallable {
            // A stored remote DRIVER photo of this user at index 0 is enough. Otherwise the answer
            // falls to useChangingPhoto; for example, no stored photo and settings not yet
            // received give false.
            profileRemotePhotoDao.getProfileRemotePhoto(userId, 0, DBProfilePhotoType.DRIVER) != null
        }.flatMap { hasRemotePhoto ->
            if (hasRemotePhoto) Single.just(true) else useChangingPhoto
        }

    override fun observeRating(): Observable<Float> = driverInfoNetwork.observeDriverInfo().map { it.rating }

    /**
     * combineLatest waits until both sources have emitted once. An order counts if the network
     * reports a received order with a nonzero id or the database holds one; for example, network
     * orderId 0 with a stored order gives true. Repeated equal values are dropped.
     */
    override fun observeCurrentOrder(): Observable<Boolean> = Observable.combineLatest(
        orderNetwork.observeCurrentOrder().map { it.isReceived && it.value.orderId != 0 },
        currentOrderDao.observeCurrentOrder(userId).map { it.isPresent },
        BiFunction<Boolean, Boolean, Boolean> { isNetworkOrder, isStoredOrder -> isNetworkOrder || isStoredOrder }
    ).distinctUntilChanged()

    /**
     * A response with no result, or with any result other than SUCCESS, maps to false.
     */
    override fun observeDeleteAccountResult(): Observable<Boolean> =
        driverControlNetwork.observeDeleteAccountResult().map { response ->
            response.result.map { it == DeleteAccountResultEnum.SUCCESS }.orElse(false)
        }

    /**
     * A null photo uri becomes an empty Optional, since RxJava streams cannot carry null.
     */
    override fun observeDriverPhoto(): Observable<Optional<Uri>> =
        profileDao.observeDriverInfo(userId).map { Optional.ofNullable(it.driverPhotoUri) }

    /**
     * The read and the write happen in one action at subscription time, so a second row is created
     * only when the user has no DRIVER_PHOTO row yet.
     */
    override fun updatePhoto(photoUri: Uri): Completable = Completable.fromAction {
        val stored = photoInspectionDao.getPhotoInspectionByType(userId, 0, DBPhotoType.DRIVER_PHOTO)
        if (stored == null) {
            photoInspectionDao.insert(
                PhotoInspectionEntity(
                    type = DBPhotoInspectionType.PLAN,
                    photo = photoUri,
                    cameraAngle = CAMERA_ANGLE_DRIVER,
                    cameraAngleRemoteId = 0,
                    userId = userId,
                    carId = 0,
                    status = DBPhotoInspectionStatus.IN_QUEUE,
                    isNeed = true,
                    photoType = DBPhotoType.DRIVER_PHOTO,
                    photoPlaceholderKind = DBPhotoPlaceholderKind.DRIVER
                )
            )
        } else {
            // The existing row keeps its other fields; only the uri changes, it goes back in the
            // queue, and its progress restarts at 0.
            photoInspectionDao.update(stored.copy(photo = photoUri, status = DBPhotoInspectionStatus.IN_QUEUE, sendProgress = 0))
        }
    }

    override fun observeVerifiedDriverPhoto(): Observable<Boolean> =
        profileRemotePhotoDao.observeProfilePhotoRemote(userId, 0, DBProfilePhotoType.DRIVER).map { it.isVerified }

    /**
     * True while any DRIVER_PHOTO row of this user is IN_QUEUE or SENDING; distinctUntilChanged
     * keeps progress changes within that state from emitting repeats.
     */
    override fun observeIsSendingDriverPhoto(): Observable<Boolean> =
        photoInspectionDao.observeDriverPhotoToSend(
            listOf(DBPhotoInspectionStatus.IN_QUEUE, DBPhotoInspectionStatus.SENDING),
            userId,
            DBPhotoType.DRIVER_PHOTO,
            DBPhotoInspectionStatus.SENDING
        ).map { it.isNotEmpty() }.distinctUntilChanged()

    /**
     * Each network update of driver info is converted to the domain DriverInfo.
     */
    override fun observeDriverInfo(): Observable<DriverInfo> = driverInfoNetwork.observeDriverInfo().map { it.toDriverInfo() }

    override fun deleteAccount() {
        driverControlNetwork.sendDeleteDriverAccount()
    }

    /**
     * The password is forgotten so that the sign-in screen does not connect the same driver again,
     * and the success of the sign-in so that the next start asks for one.
     */
    override fun exitAccount() {
        appPreference.setPassword("")
        appPreference.setSuccessAuthorization(false)
        candidateNetwork.resetAuthorization()
        driverControlNetwork.exitAccount()
    }

    override fun editPassword(text: String) {
        appPreference.setPassword(text)
    }

    /**
     * Read from preferences on every call, not cached here.
     */
    override fun isCarIdEnable(): Boolean = appPreference.isAvailableCarId

    override fun isEmptyPassword(): Boolean = appPreference.isEmptyPassword
}
