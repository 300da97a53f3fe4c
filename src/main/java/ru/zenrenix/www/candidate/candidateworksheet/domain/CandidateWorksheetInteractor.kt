/*
 * Worksheet interactor contract. candidateInfo is a stream pairing CandidateData with the
 * candidatemain CandidateState, and three methods receive the photo, driver and car card clicks.
 */
package ru.zenrenix.www.candidate.candidateworksheet.domain

import io.reactivex.Observable

import kotlin.Pair

import ru.zenrenix.www.candidate.CandidateData
import ru.zenrenix.www.candidate.candidatemain.domain.CandidateState
import ru.zenrenix.www.core.domain.Interactor

interface CandidateWorksheetInteractor : Interactor<CandidateWorksheetState> {
    val candidateInfo: Observable<Pair<CandidateData, CandidateState>>

    fun onPhotoViewsCardClick()
    fun onDriverCardClick()
    fun onCarCardClick()
}
