/*
 * Builds the candidatemain CandidateState from a stored CandidateEntity plus photo counters
 * supplied by the caller. The integer isDeleted counts as deleted only when it equals 1, and a
 * null rejection reason becomes an empty string.
 */
package ru.zenrenix.www.candidate.candidateworksheet.data

import ru.zenrenix.www.candidate.candidatemain.data.toCandidateStatus
import ru.zenrenix.www.candidate.candidatemain.domain.CandidateState
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateEntity

fun CandidateEntity.toCandidateState(
    waitingPhotoCount: Int,
    errorPhotoCount: Int,
    isResumedPhotoSending: Boolean
): CandidateState {
    return CandidateState(
        remoteId = remoteId,
        status = state.toCandidateStatus(isDeleted == 1),
        rejectionText = rejectionReason.orEmpty(),
        isDeleted = isDeleted == 1,
        waitingPhotoCount = waitingPhotoCount,
        errorPhotoCount = errorPhotoCount,
        isResumedPhotoSending = isResumedPhotoSending
    )
}
