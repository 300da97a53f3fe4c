/*
 * Immutable snapshot of one candidate's record; every field has a default, so CandidateState() is
 * a blank state and changes go through copy().
 */
package ru.zenrenix.www.candidate.candidatemain.domain

data class CandidateState(
    val remoteId: Int = 0,
    val status: CandidateStatus = CandidateStatus.None,
    val token: String = "",
    val rejectionText: String = "",
    val password: String = "",
    val newPassword: String = "",
    val remoteDriverId: Int = 0,
    val isDeleted: Boolean = false,
    val waitingPhotoCount: Int = 0,
    val errorPhotoCount: Int = 0,
    val isResumedPhotoSending: Boolean = false,
)
