/*
 * Holds candidate records matched to the server by remoteId; reads them as lists, streams or by
 * remote id, and can change or clear every row.
 */
package ru.zenrenix.www.core.data.database.dao.candidate

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Maybe
import io.reactivex.Observable
import ru.zenrenix.www.core.data.database.dao.BaseDao
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateEntity

@Dao
interface CandidateDao : BaseDao<CandidateEntity> {

    /**
     * No WHERE clause: sets state on every candidate row.
     */
    @Query("UPDATE Candidate SET state = :value")
    fun setSuspendCandidate(value: String)

    /**
     * Empties the table.
     */
    @Query("DELETE FROM Candidate")
    fun deleteAll()

    @Query("Select * From Candidate")
    fun getCandidateInfoList(): List<CandidateEntity>

    /**
     * Null when no row has this remoteId.
     */
    @Query("Select * From Candidate where remoteId=:remoteId")
    fun getCandidateByRemoteId(remoteId: Int): CandidateEntity?

    @Query("Select * From Candidate where remoteId=:remoteId")
    fun getCandidateByRemoteIdMaybe(remoteId: Int): Maybe<CandidateEntity>

    /**
     * Emits again on every change to the Candidate table.
     */
    @Query("Select * From Candidate")
    fun getCandidateInfoListObservable(): Observable<List<CandidateEntity>>
}
