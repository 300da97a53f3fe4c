/*
 * Merges candidate data and status streams from CandidateMainRepository and grades how completely
 * the driver and car sections are filled. The required field names come from
 * CandidateNetworkSource. Those in CAR_FIELDS form the car section, and all others form the driver
 * section.
 */
package ru.zenrenix.www.candidate.candidateworksheet.data

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import ru.zenrenix.www.candidate.CandidateData
import ru.zenrenix.www.candidate.CandidateNetworkSource
import ru.zenrenix.www.candidate.CardState
import ru.zenrenix.www.candidate.candidatemain.data.CANDIDATE_CAR_COLOR
import ru.zenrenix.www.candidate.candidatemain.data.CANDIDATE_CAR_MARK
import ru.zenrenix.www.candidate.candidatemain.data.CANDIDATE_CAR_MODEL
import ru.zenrenix.www.candidate.candidatemain.data.CANDIDATE_CAR_NUMBER
import ru.zenrenix.www.candidate.candidatemain.data.CANDIDATE_CAR_YEAR
import ru.zenrenix.www.candidate.candidatemain.data.CandidateMainRepository
import ru.zenrenix.www.candidate.candidatemain.data.toCandidateMapValues
import ru.zenrenix.www.candidate.candidatemain.domain.CandidateState
import ru.zenrenix.www.core.data.database.dao.candidate.CandidateDriverDao

/**
 * Field keys that belong to the car card; any required field not listed here counts toward the
 * driver card.
 */
private val CAR_FIELDS = setOf(CANDIDATE_CAR_MARK, CANDIDATE_CAR_MODEL, CANDIDATE_CAR_COLOR, CANDIDATE_CAR_NUMBER, CANDIDATE_CAR_YEAR)

class CandidateWorksheetRepositoryImpl @Inject constructor(
    private val mainRepository: CandidateMainRepository,
    private val candidateSource: CandidateNetworkSource,
    private val candidateDriverDao: CandidateDriverDao
) : CandidateWorksheetRepository {

    // combineLatest emits only after both streams have emitted once, then pairs each new value
    // with the latest value of the other stream.
    override fun observeCandidateInfo(): Observable<Pair<CandidateData, CandidateState>> =
        Observable.combineLatest(
            mainRepository.observeCandidateData(),
            mainRepository.observeCandidateState(),
            BiFunction { data: CandidateData, state: CandidateState -> data to state }
        )

    override fun getDriverCardState(data: CandidateData): CardState =
        cardState(data, candidateSource.requiredFields.filterNot { it in CAR_FIELDS })

    override fun getCarCardState(data: CandidateData): CardState =
        cardState(data, candidateSource.requiredFields.filter { it in CAR_FIELDS })

    override val hasPhotoViews: Boolean
        get() = candidateSource.hasPhotoViews

    override fun getDriverId(): Long = candidateDriverDao.getPersonalData()?.id ?: 0L

    /** Заполнено всё — готово, ничего — пусто, часть — предупреждение */
    private fun cardState(data: CandidateData, fields: List<String>): CardState {
        val values = fields.toCandidateMapValues(data)
        // A value counts as filled when present, not blank and not the string "0". Example:
        // required values "abc", "" and "0" give filled = 1 of 3, so CardWarning.
        val filled = fields.count { !values[it].isNullOrBlank() && values[it] != "0" }
        return when {
            // An empty field list gives filled = 0 = size, so this first branch wins and the card
            // is CardDone.
            filled == fields.size -> CardState.CardDone
            filled == 0 -> CardState.EmptyState
            else -> CardState.CardWarning
        }
    }
}
