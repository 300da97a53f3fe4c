/*
 * Photo screen state; candidateId stays 0 until loadPhotos sets it.
 */
package ru.zenrenix.www.candidate.candidatephoto.domain

data class CandidatePhotoState(
    val candidateId: Long = 0,
    val photos: List<CandidatePhoto> = emptyList(),
    val showErrors: Boolean = false
)
