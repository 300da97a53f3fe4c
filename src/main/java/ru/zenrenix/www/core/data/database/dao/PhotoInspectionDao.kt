/*
 * Stores inspection photos per user and car, each tagged with a DBPhotoType and a
 * DBPhotoInspectionStatus, and feeds the upload queues. Senders observe the ToSend queries, which
 * emit again whenever the PhotoInspection table changes, so an update of status or sendProgress
 * re-filters the queue at once. clearPhotoProgress sets progress to 0 for one type, which makes
 * those rows pass the sendProgress=0 test again.
 */
package ru.zenrenix.www.core.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Observable
import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoInspectionStatus
import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoType
import ru.zenrenix.www.core.data.database.entity.photoinspection.PhotoInspectionEntity

@Dao
interface PhotoInspectionDao {

    @Insert
    fun insert(photoInspection: PhotoInspectionEntity)

    @Insert
    fun insert(photoInspections: List<PhotoInspectionEntity>)

    /**
     * Rows are matched by primary key; rows not in the table are skipped.
     */
    @Delete
    fun delete(photoInspections: List<PhotoInspectionEntity>)

    /**
     * Matched by primary key, like delete.
     */
    @Update
    fun update(photoInspections: List<PhotoInspectionEntity>)

    @Update
    fun update(photoInspection: PhotoInspectionEntity)

    /**
     * Touches every row of the type, across all users and cars.
     */
    @Query("UPDATE PhotoInspection SET sendProgress = 0 WHERE photoType = :photoType")
    fun clearPhotoProgress(photoType: DBPhotoType)

    /**
     * No LIMIT, so if several rows share user, car and type, the single result is one of them;
     * null when none.
     */
    @Query("Select * from PhotoInspection where photoType=:photoType and userId = :userId and carId=:carId")
    fun getPhotoInspectionByType(userId: Long, carId: Int, photoType: DBPhotoType): PhotoInspectionEntity?

    @Query("Select * from PhotoInspection where id = :id")
    fun getPhotoInspection(id: Long): PhotoInspectionEntity?

    @Query("Select * from PhotoInspection where id in (:ids)")
    fun getPhotoInspections(ids: List<Long>): List<PhotoInspectionEntity>

    /**
     * The literal photoType=0 compares the stored column value directly, unlike the typed queries
     * that bind a DBPhotoType through its converter.
     */
    @Query("Select * from PhotoInspection where userId = :userId and photoType=0")
    fun getPhotoInspections(userId: Long): List<PhotoInspectionEntity>

    /**
     * Same filter as getPhotoInspections, as a stream.
     */
    @Query("Select * from PhotoInspection where userId = :userId and photoType=0")
    fun observePhotoInspections(userId: Long): Observable<List<PhotoInspectionEntity>>

    @Query("Select * from PhotoInspection where photoType=:photoType and userId = :userId and carId=:carId")
    fun observePhotoInspectionByType(userId: Long, carId: Int, photoType: DBPhotoType): Observable<List<PhotoInspectionEntity>>

    /**
     * An empty statusList makes IN () match nothing, so the stream emits empty lists.
     */
    @Query("Select * from PhotoInspection where status in (:statusList) and userId = :userId and photoType=0")
    fun observePhotoToSend(statusList: List<DBPhotoInspectionStatus>, userId: Long): Observable<List<PhotoInspectionEntity>>

    /**
     * A row passes when its status is in statusList and either sendProgress is 0 or its status
     * equals conditionStatus. Example: statusList holds A and B, conditionStatus is B; an A row at
     * progress 40 is left out, a B row at progress 40 is emitted, an A row at progress 0 is
     * emitted.
     */
    @Query("Select * from PhotoInspection where status in (:statusList) and userId = :userId and photoType=:photoType and (sendProgress=0 or status=:conditionStatus)")
    fun observeDriverPhotoToSend(statusList: List<DBPhotoInspectionStatus>, userId: Long, photoType: DBPhotoType, conditionStatus: DBPhotoInspectionStatus): Observable<List<PhotoInspectionEntity>>

    /**
     * Same test as observeDriverPhotoToSend, narrowed to one car.
     */
    @Query("Select * from PhotoInspection where status in (:statusList) and userId = :userId and carId=:carId and photoType=:photoType and (sendProgress=0 or status=:conditionStatus)")
    fun observeCarPhotoToSend(statusList: List<DBPhotoInspectionStatus>, userId: Long, carId: Int, photoType: DBPhotoType, conditionStatus: DBPhotoInspectionStatus): Observable<List<PhotoInspectionEntity>>
}
