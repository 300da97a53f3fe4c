/*
 * Holds refusal reasons written through BaseDao, read all at once, counted or cleared together.
 */
package ru.zenrenix.www.core.data.database.dao.refusereason

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Observable
import ru.zenrenix.www.core.data.database.dao.BaseDao
import ru.zenrenix.www.core.data.database.entity.refusereason.RefuseReasonEntity

@Dao
interface RefuseReasonDao : BaseDao<RefuseReasonEntity> {

    @Query("SELECT * FROM RefuseReasons")
    fun getRefuseReasons(): List<RefuseReasonEntity>

    /**
     * Emits the count again on each table change, 0 when the table is empty.
     */
    @Query("SELECT COUNT(*) FROM RefuseReasons")
    fun observeRefuseReasonsCount(): Observable<Long>

    @Query("DELETE FROM RefuseReasons")
    fun deleteAll()
}
