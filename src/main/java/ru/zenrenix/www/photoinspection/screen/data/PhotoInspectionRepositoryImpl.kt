/*
 * Serves the photo-inspection screen by combining the inspection DAO, the network layer and the
 * media store. Inspections are streamed from the DAO for the user captured at construction,
 * filtered by type and mapped to domain objects in the current locale's language. Capturing a
 * photo runs in order: getCameraUri creates a media entry, setPhotoInspectionPhoto attaches it to
 * a row, then sendPhotoInspections marks rows IN_QUEUE. A media entry that never gets attached can
 * be removed with deleteCameraUri. Apart from the permission check, every DAO or media-store call
 * runs lazily inside a Completable or Single, on subscription.
 */
package ru.zenrenix.www.photoinspection.screen.data

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

import androidx.core.content.ContextCompat

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

import ru.zenrenix.www.core.data.LocaleSource
import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoInspectionStatus
import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoInspectionType
import ru.zenrenix.www.core.data.database.dao.PhotoInspectionDao
import ru.zenrenix.www.core.data.network.photoinspection.PhotoInspectionNetwork
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.core.presentation.file.MediaStoreProvider
import ru.zenrenix.www.core.presentation.file.MediaType
import ru.zenrenix.www.photoinspection.screen.domain.PhotoInspection

internal class PhotoInspectionRepositoryImpl @Inject constructor(
    userSource: UserSource,
    @ApplicationContext private val context: Context,
    private val isShowWaitPlan: Boolean,
    private val mediaStoreProvider: MediaStoreProvider,
    private val photoInspectionDao: PhotoInspectionDao,
    private val photoInspectionNetwork: PhotoInspectionNetwork,
    private val localeSource: LocaleSource
) : PhotoInspectionRepository {

    /**
     * Read once when the repository is built, so a later user change is not seen by this instance.
     */
    private val userId = userSource.getUser().id

    override fun requestCameraAngles() {
        photoInspectionNetwork.requestCameraAngles()
    }

    override fun observePhotoInspections(): Observable<List<PhotoInspection>> {
        return photoInspectionDao.observePhotoInspections(userId).map { dbPhotoInspections ->
            dbPhotoInspections
                .filter {
                    when (it.type) {
                        // A PLAN row passes only when the injected flag is on or the row's own
                        // isNeed is set. For example, with the flag off, a PLAN row with isNeed
                        // false is dropped, while EXPRESS rows always pass.
                        DBPhotoInspectionType.PLAN -> isShowWaitPlan || it.isNeed
                        DBPhotoInspectionType.EXPRESS -> true
                    }
                }.map {
                    // The locale is read on every DAO emission, so a language change shows up only
                    // on the next emission.
                    it.toPhotoInspection(localeSource.getCurrentLocale().language)
                }
        }
    }

    override fun setPhotoInspectionPhoto(photoInspectionId: Long, cameraUri: Uri): Completable {
        return Completable.fromAction {
            // An id with no row makes the Completable finish without error and without doing
            // anything.
            val dbPhotoInspection = photoInspectionDao.getPhotoInspection(photoInspectionId)

            if (dbPhotoInspection != null) {
                // The old photo is taken from the entity as it was before the copy, and it is
                // deleted only after the update. If that delete fails, the Completable errors, but
                // the row already points to the new uri.
                photoInspectionDao.update(
                    dbPhotoInspection.copy(photo = cameraUri, status = DBPhotoInspectionStatus.WAITING_SEND)
                )

                dbPhotoInspection.photo?.let { photo ->
                    mediaStoreProvider.delete(photo)
                }
            }
        }
    }

    override fun sendPhotoInspections(photoInspectionIds: List<Long>): Completable {
        return Completable.fromAction {
            // Ids with no row are simply missing from the result. Every row that is found is set
            // to IN_QUEUE, whatever its current status, COMPLETE included.
            val dbPhotoInspections = photoInspectionDao.getPhotoInspections(photoInspectionIds)
                .map { it.copy(status = DBPhotoInspectionStatus.IN_QUEUE) }

            // When none of the ids match a row, the update is skipped.
            if (dbPhotoInspections.isNotEmpty()) {
                photoInspectionDao.update(dbPhotoInspections)
            }
        }
    }

    override fun isCameraPermissionsGranted(): Boolean {
        // From Android 10 (API 29) only CAMERA is checked. On older versions
        // WRITE_EXTERNAL_STORAGE must also be granted before media-store writes can succeed.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val permissionStatus =
                ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
            permissionStatus == PackageManager.PERMISSION_GRANTED
        } else {
            val permissionCameraStatus =
                ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
            val permissionWriteStatus =
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permissionCameraStatus == PackageManager.PERMISSION_GRANTED &&
                permissionWriteStatus == PackageManager.PERMISSION_GRANTED
        }
    }

    override fun getCameraUri(): Single<Uri> {
        return Single.fromCallable {
            // The name is the current epoch milliseconds plus the extension, so 12345 becomes
            // "12345.jpeg".
            val fileName = PHOTO_FILE_NAME_FORMAT.format(System.currentTimeMillis())
            mediaStoreProvider.insert(MediaType.IMAGE, fileName, DIRECTORY_PHOTO_INSPECTION)
        }
    }

    override fun deleteCameraUri(cameraUri: Uri): Completable {
        return Completable.fromAction { mediaStoreProvider.delete(cameraUri) }
    }

}
