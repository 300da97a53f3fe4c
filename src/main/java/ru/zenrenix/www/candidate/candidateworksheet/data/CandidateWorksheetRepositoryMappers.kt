package ru.zenrenix.www.candidate.candidateworksheet.data

import ru.zenrenix.www.candidate.candidateworksheet.domain.CandidateState
import ru.zenrenix.www.candidate.candidateworksheet.domain.CandidateStatus
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateEntity

fun CandidateEntity.toCandidateState(
    waitingPhotoCount: Int,
    errorPhotoCount: Int,
    isResumedPhotoSending: Boolean
): CandidateState {
    return CandidateState(
        remoteId = remoteId,
        status = state.toCandidateStatus(isDeleted == 1),
        rejectionText = rejectionReason,
        isDeleted = isDeleted == 1,
        waitingPhotoCount = waitingPhotoCount,
        errorPhotoCount = errorPhotoCount,
        isResumedPhotoSending = isResumedPhotoSending
    )
}

/**
 * Matching is exact and case-sensitive; an empty or unknown string gives None.
 */
fun String.toCandidateStatus(isDeleted: Boolean): CandidateStatus = when {
    isDeleted -> CandidateStatus.Deleted
    this == CandidateStatus.Confirmed.status -> CandidateStatus.Confirmed
    this == CandidateStatus.Rejected.status -> CandidateStatus.Rejected
    this == CandidateStatus.New.status -> CandidateStatus.New
    else -> CandidateStatus.None
}
