/*
 * Supplies the hooks BaseSync uses to reconcile the user's PhotoInspection rows with a list of
 * CameraAngleResponse items. The hooks read the rows, match a row to an item, decide whether it
 * differs, build new or updated rows, and write deletions, updates and inserts through the DAO.
 * How these hooks are combined and in which order they run is decided by BaseSync. carId must be
 * set before each run.
 */
package ru.zenrenix.www.photoinspection.controller

import javax.inject.Inject

import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoInspectionStatus
import ru.zenrenix.www.core.data.database.dao.PhotoInspectionDao
import ru.zenrenix.www.core.data.database.entity.photoinspection.PhotoInspectionEntity
import ru.zenrenix.www.core.data.database.sync.BaseSync
import ru.zenrenix.www.core.data.network.photoinspection.CameraAngleResponse
import ru.zenrenix.www.core.data.usersource.UserSource

private const val PHOTO_INSPECTION_TABLE_NAME = "PhotoInspection"

/**
 * Keeps the user's inspection rows in line with the camera angles of the server, one row per angle and type.
 */
class PhotoInspectionSync @Inject constructor(
    private val userSource: UserSource,
    private val photoInspectionDao: PhotoInspectionDao
) : BaseSync<PhotoInspectionEntity, CameraAngleResponse>() {

    /**
     * Starts at 0. It is written into new and updated rows and compared in getDiffPredicate, so a
     * change of car marks every matched row as changed.
     */
    var carId: Int = 0

    /**
     * Only the user id is passed to the query.
     */
    override fun getEntityList(): List<PhotoInspectionEntity> = photoInspectionDao.getPhotoInspections(userSource.getUser().id)

    override fun doDelete(entityList: List<PhotoInspectionEntity>) = photoInspectionDao.delete(entityList)

    override fun doUpdate(entityList: List<PhotoInspectionEntity>) = photoInspectionDao.update(entityList)

    override fun doInsert(entityList: List<PhotoInspectionEntity>) = photoInspectionDao.insert(entityList)

    /**
     * Keeps the row's id, photo, status and progress, replacing only the fields that come from the
     * server plus the car id.
     */
    override fun getCopy(entityItem: PhotoInspectionEntity, item: CameraAngleResponse): PhotoInspectionEntity =
        entityItem.copy(
            cameraAngle = item.name,
            isNeed = item.isNeed,
            photoPlaceholderKind = item.placeholderKind,
            carId = carId
        )

    /**
     * New rows start in WAITING_PHOTO for the current user and the car id set before the sync.
     */
    override fun getMapper(listItem: CameraAngleResponse): PhotoInspectionEntity =
        PhotoInspectionEntity(
            type = listItem.type,
            cameraAngle = listItem.name,
            cameraAngleRemoteId = listItem.id,
            userId = userSource.getUser().id,
            carId = carId,
            status = DBPhotoInspectionStatus.WAITING_PHOTO,
            isNeed = listItem.isNeed,
            photoPlaceholderKind = listItem.placeholderKind
        )

    /**
     * Only the name, need flag, placeholder kind and car id are compared; the row's photo, status
     * and progress never count as a difference.
     */
    override fun getDiffPredicate(entityItem: PhotoInspectionEntity, listItem: CameraAngleResponse): Boolean =
        entityItem.cameraAngle != listItem.name || entityItem.isNeed != listItem.isNeed ||
            entityItem.photoPlaceholderKind != listItem.placeholderKind || entityItem.carId != carId

    /**
     * A row matches an item by remote angle id and type together, so one angle used in both plan
     * and express inspections gives two rows.
     */
    override fun getFindPredicate(entityItem: PhotoInspectionEntity, listItem: CameraAngleResponse): Boolean =
        entityItem.cameraAngleRemoteId == listItem.id && entityItem.type == listItem.type

    override fun getTableName(): String = PHOTO_INSPECTION_TABLE_NAME
}
