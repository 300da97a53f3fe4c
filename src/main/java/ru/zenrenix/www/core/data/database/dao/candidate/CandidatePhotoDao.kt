/*
 * Reads candidate photos, for one candidateId or all of them, once or as streams that emit again
 * on each change to CandidatePhotos; writes come from BaseDao.
 */
package ru.zenrenix.www.core.data.database.dao.candidate

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Observable
import ru.zenrenix.www.core.data.database.dao.BaseDao
import ru.zenrenix.www.core.data.database.entity.candidate.CandidatePhotoEntity

@Dao
interface CandidatePhotoDao : BaseDao<CandidatePhotoEntity> {

    @Query("Select * From CandidatePhotos where candidateId = :candidateId")
    fun getPhotos(candidateId: Long): List<CandidatePhotoEntity>

    @Query("Select * From CandidatePhotos where candidateId = :candidateId")
    fun observePhotos(candidateId: Long): Observable<List<CandidatePhotoEntity>>

    /**
     * Spans all candidates.
     */
    @Query("Select * From CandidatePhotos")
    fun observeAllPhotos(): Observable<List<CandidatePhotoEntity>>
}
