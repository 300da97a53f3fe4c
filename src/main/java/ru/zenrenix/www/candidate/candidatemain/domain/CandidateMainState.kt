package ru.zenrenix.www.candidate.candidatemain.domain

import ru.zenrenix.www.candidate.CandidateData

/**
 * destinationId is the sheet the navigation shows now; sheet is worked out from it and from the
 * status of the sent worksheet.
 */
data class CandidateMainState(
    val destinationId: Int = 0,
    val sheet: CandidateWorksheet = CandidateWorksheet.EmptySheet,
    val nextSheet: CandidateWorksheet = CandidateWorksheet.EmptySheet,
    val candidateState: CandidateState = CandidateState(),
    val candidateData: CandidateData = CandidateData(),
    val loadingDataState: LoadingDataState = LoadingDataState.None,
    val progressState: ProgressState = ProgressState.None,
    val progress: Int = 0,
    val isDataComplete: Boolean = false,
    val isSending: Boolean = false
)
