/*
 * Candidate status and photo-sending counters for the worksheet domain; by default it is not
 * deleted and both counts are zero.
 */
package ru.zenrenix.www.candidate.candidateworksheet.domain

data class CandidateState(
    val remoteId: Int = 0,
    val status: CandidateStatus = CandidateStatus.None,
    val rejectionText: String = "",
    val isDeleted: Boolean = false,
    val waitingPhotoCount: Int = 0,
    val errorPhotoCount: Int = 0,
    val isResumedPhotoSending: Boolean = false,
)
