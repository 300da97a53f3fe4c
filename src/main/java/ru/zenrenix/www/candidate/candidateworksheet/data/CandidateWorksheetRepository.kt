/*
 * Data the worksheet model needs: candidate data paired with its status as each changes, how
 * completely the driver and car sections are filled, whether the photo section applies, and the
 * stored driver id.
 */
package ru.zenrenix.www.candidate.candidateworksheet.data

import io.reactivex.Observable
import ru.zenrenix.www.candidate.CandidateData
import ru.zenrenix.www.candidate.CardState
import ru.zenrenix.www.candidate.candidatemain.domain.CandidateState

interface CandidateWorksheetRepository {

    fun observeCandidateInfo(): Observable<Pair<CandidateData, CandidateState>>

    fun getDriverCardState(data: CandidateData): CardState

    fun getCarCardState(data: CandidateData): CardState

    val hasPhotoViews: Boolean

    /** Номер записи водителя анкеты, 0 если её ещё нет */
    fun getDriverId(): Long
}
