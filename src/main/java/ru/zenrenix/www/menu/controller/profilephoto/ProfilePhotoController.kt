/*
 * Three subscriptions feed one table of remote photos, keyed by user, car id and photo type. Photo
 * info from the server is given the current car id and stored; when the photo must be fetched, a
 * photo request follows. The photo that comes back is written to a file and recorded both in that
 * table and in the driver's or car's profile row. Photo inspection changes update the send status
 * of the same rows. All database and file work runs on the io scheduler, one event at a time
 * within each stream.
 */
package ru.zenrenix.www.menu.controller.profilephoto

import android.content.Context
import android.net.Uri
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoInspectionStatus
import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoType
import ru.zenrenix.www.core.data.database.converter.profilephoto.DBProfilePhotoType
import ru.zenrenix.www.core.data.database.converter.profilephoto.DBReceivePhotoStatus
import ru.zenrenix.www.core.data.database.converter.profilephoto.DBRemotePhotoStatus
import ru.zenrenix.www.core.data.database.dao.PhotoInspectionDao
import ru.zenrenix.www.core.data.database.dao.profile.ProfileDao
import ru.zenrenix.www.core.data.database.dao.profilephoto.ProfileRemotePhotoDao
import ru.zenrenix.www.core.data.database.entity.photoinspection.PhotoInspectionEntity
import ru.zenrenix.www.core.data.database.entity.profile.ProfileEntity
import ru.zenrenix.www.core.data.database.entity.profile.ProfileRemotePhotoEntity
import ru.zenrenix.www.core.data.network.carattribute.CarAttributeNetwork
import ru.zenrenix.www.core.data.network.photoinspection.PhotoInspectionNetwork
import ru.zenrenix.www.core.data.network.profilephoto.ProfilePhoto
import ru.zenrenix.www.core.data.network.profilephoto.ProfilePhotoInfo
import ru.zenrenix.www.core.data.network.profilephoto.ProfilePhotoNetwork
import ru.zenrenix.www.core.data.network.profilephoto.ProfilePhotoType
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController

/**
 * Keeps the driver's and car's photos stored on the server in line with the local ones: a hash other
 * than the stored one asks for the photo, and the photo received is saved to a file and recorded in
 * ProfileRemotePhoto and ProfileInfo.
 */
class ProfilePhotoController @Inject constructor(
    private val context: Context,
    private val profilePhotoNetwork: ProfilePhotoNetwork,
    private val profileRemotePhotoDao: ProfileRemotePhotoDao,
    private val profileDao: ProfileDao,
    private val photoInspectionNetwork: PhotoInspectionNetwork,
    private val photoInspectionDao: PhotoInspectionDao,
    private val carAttributeNetwork: CarAttributeNetwork
) : BaseSimpleController() {

    /**
     * withLatestFrom drops photo info that arrives before the first car id is emitted. Info
     * without its own car id takes the latest one, and car photos that still have no id are
     * filtered out.
     */
    override fun onCreate() {
        disposeOnDestroy(
            profilePhotoNetwork.observePhotoInfo()
                .withLatestFrom(carAttributeNetwork.observeCarId()) { info, carId ->
                    if (info.carId > 0) info else info.copy(carId = carId)
                }
                .filter { it.photoType == ProfilePhotoType.DRIVER || it.carId > 0 }
                .observeOn(Schedulers.io())
                .concatMapCompletable { info -> Completable.fromAction { savePhotoInfo(info) } }
                .subscribeBy(onError = LogUtils::error),
            profilePhotoNetwork.observePhoto()
                .observeOn(Schedulers.io())
                .concatMapCompletable { photo -> Completable.fromAction { savePhoto(photo) } }
                .subscribeBy(onError = LogUtils::error),
            photoInspectionDao.observePhotoInspections(user.id)
                .observeOn(Schedulers.io())
                .subscribeBy(onNext = ::saveSendStatus, onError = LogUtils::error)
        )
    }

    /**
     * The driver's or car's photo taken here goes out through the photo inspection queue; its
     * progress there is the remote photo's send status.
     */
    private fun saveSendStatus(photos: List<PhotoInspectionEntity>) {
        // Ordinary inspection photos are skipped; of the rest, any type other than DRIVER_PHOTO is
        // treated as the car photo.
        photos.filter { it.photoType != DBPhotoType.PHOTO_INSPECTION }.forEach { photo ->
            val photoType = if (photo.photoType == DBPhotoType.DRIVER_PHOTO) DBProfilePhotoType.DRIVER else DBProfilePhotoType.CAR
            // Driver photos are keyed with car id 0, the same value carIdOf gives the server's
            // driver photos, so both paths meet in one row.
            val carId = if (photoType == DBProfilePhotoType.DRIVER) 0 else photo.carId
            // Every inspection status not listed here maps to SENDING.
            val status = when (photo.status) {
                DBPhotoInspectionStatus.COMPLETE -> DBRemotePhotoStatus.SENT
                DBPhotoInspectionStatus.ERROR -> DBRemotePhotoStatus.ERROR
                DBPhotoInspectionStatus.WAITING_PHOTO -> DBRemotePhotoStatus.NONE
                else -> DBRemotePhotoStatus.SENDING
            }
            val stored = profileRemotePhotoDao.getProfileRemotePhoto(user.id, carId, photoType)
            // A new row starts with no received photo, and its uri is the inspection's local
            // photo.
            if (stored == null) {
                profileRemotePhotoDao.insert(
                    ProfileRemotePhotoEntity(
                        userId = user.id,
                        carId = carId,
                        photoType = photoType,
                        photoUri = photo.photo,
                        photoStatus = status,
                        receivePhotoStatus = DBReceivePhotoStatus.NONE
                    )
                )
            } else if (stored.photoStatus != status) {
                // The row is rewritten only when the status changes, so repeated inspection
                // emissions leave it untouched.
                profileRemotePhotoDao.update(stored.copy(photoStatus = status))
            }
        }
    }

    /**
     * Decides whether the server's photo must be fetched; it is skipped only when the stored hash
     * matches and a file uri is already recorded.
     */
    private fun savePhotoInfo(info: ProfilePhotoInfo) {
        val carId = carIdOf(info.photoType, info.carId)
        val stored = profileRemotePhotoDao.getProfileRemotePhoto(user.id, carId, info.photoType.toDB())
        // With the same hash and a stored uri, only the verified flag may change: for example,
        // stored false and incoming true updates just that field, and no photo is requested.
        if (stored != null && stored.hash == info.hash && stored.photoUri != null) {
            if (stored.isVerified != info.isVerified) profileRemotePhotoDao.update(stored.copy(isVerified = info.isVerified))
            return
        }
        // Otherwise the row keeps its id, old uri and send status, takes the new hash and verified
        // flag, and is marked RECEIVING; a missing row gets id 0 and send status NONE.
        profileRemotePhotoDao.insertWithReplace(
            ProfileRemotePhotoEntity(
                id = stored?.id ?: 0,
                userId = user.id,
                carId = carId,
                photoType = info.photoType.toDB(),
                hash = info.hash,
                photoUri = stored?.photoUri,
                isVerified = info.isVerified,
                photoStatus = stored?.photoStatus ?: DBRemotePhotoStatus.NONE,
                receivePhotoStatus = DBReceivePhotoStatus.RECEIVING
            )
        )
        // The request is sent only after the row is written, so savePhoto can keep that row's
        // verified flag and send status when the photo arrives.
        profilePhotoNetwork.sendGetPhoto(info.photoType, carId)
    }

    /**
     * Writes the photo bytes to a file and records the file's uri with status RECEIVED, keeping
     * the stored verified flag and send status, or false and NONE when there is no row.
     */
    private fun savePhoto(photo: ProfilePhoto) {
        val carId = carIdOf(photo.photoType, photo.carId)
        // There is one file per user, car and type; for example, user 7's driver photo goes to
        // profile_driver_7_0.jpg, and a newer photo overwrites it.
        val file = File(context.filesDir, "profile_${photo.photoType.name.lowercase()}_${user.id}_$carId.jpg")
        file.writeBytes(photo.bytes)
        val uri = Uri.fromFile(file)
        val stored = profileRemotePhotoDao.getProfileRemotePhoto(user.id, carId, photo.photoType.toDB())
        // The file is written before the row, so the uri recorded here already has its bytes.
        profileRemotePhotoDao.insertWithReplace(
            ProfileRemotePhotoEntity(
                id = stored?.id ?: 0,
                userId = user.id,
                carId = carId,
                photoType = photo.photoType.toDB(),
                hash = photo.hash,
                photoUri = uri,
                isVerified = stored?.isVerified ?: false,
                photoStatus = stored?.photoStatus ?: DBRemotePhotoStatus.NONE,
                receivePhotoStatus = DBReceivePhotoStatus.RECEIVED
            )
        )
        // The profile row gets the same uri and hash as the remote photo row, so the two stay in
        // step.
        saveProfile(photo.photoType, carId, uri, photo.hash)
    }

    private fun saveProfile(photoType: ProfilePhotoType, carId: Int, uri: Uri, hash: String) {
        // Driver info is looked up by user alone and car info by user and car id; when no row
        // exists, a fresh one with only these ids set is used.
        val profile = if (photoType == ProfilePhotoType.DRIVER) profileDao.getDriverInfo(user.id) else profileDao.getCarInfo(user.id, carId)
        val base = profile ?: ProfileEntity(userId = user.id, carId = carId)
        profileDao.insertWithReplace(
            if (photoType == ProfilePhotoType.DRIVER) base.copy(driverPhotoUri = uri, driverPhotoHash = hash)
            else base.copy(carPhotoUri = uri, carPhotoHash = hash)
        )
    }

    /**
     * Driver photos never carry a car id: for them, any carId becomes 0, so the server's value
     * cannot split one driver photo into several rows.
     */
    private fun carIdOf(photoType: ProfilePhotoType, carId: Int) = if (photoType == ProfilePhotoType.DRIVER) 0 else carId

    private fun ProfilePhotoType.toDB() =
        if (this == ProfilePhotoType.DRIVER) DBProfilePhotoType.DRIVER else DBProfilePhotoType.CAR
}
