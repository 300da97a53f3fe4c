/*
 * Lists the stored manual videos and finds one by its url, null when none matches; writes come
 * from BaseDao.
 */
package ru.zenrenix.www.core.data.database.dao.manualvideo

import androidx.room.Dao
import androidx.room.Query
import ru.zenrenix.www.core.data.database.dao.BaseDao
import ru.zenrenix.www.core.data.database.entity.ManualVideo.ManualVideoEntity

@Dao
interface ManualVideoDao : BaseDao<ManualVideoEntity> {

    @Query("Select * From ManualVideos")
    fun getListVideo(): List<ManualVideoEntity>

    @Query("Select * From ManualVideos where url=:url")
    fun getVideoByUrl(url: String): ManualVideoEntity?
}
