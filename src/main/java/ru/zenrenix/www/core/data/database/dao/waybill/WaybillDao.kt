/*
 * Holds the waybill written through BaseDao.
 */
package ru.zenrenix.www.core.data.database.dao.waybill

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Observable
import ru.zenrenix.www.core.data.database.dao.BaseDao
import ru.zenrenix.www.core.data.database.entity.waybill.WaybillEntity

@Dao
interface WaybillDao : BaseDao<WaybillEntity> {

    /**
     * Reads the whole Waybill table without a userId filter, unlike getWaybill.
     */
    @Query("Select * from Waybill")
    fun observeWaybill(): Observable<WaybillEntity>

    /**
     * Returns null when the user has no waybill.
     */
    @Query("Select * from Waybill where userId=:userId")
    fun getWaybill(userId: Long): WaybillEntity?
}
