/*
 * The three values a candidate photo inspection can take.
 */
package ru.zenrenix.www.candidate.candidateworksheet.domain

enum class CandidatePhotoInspection {
    WAITING_PHOTO, COMPLETE, ERROR
}
