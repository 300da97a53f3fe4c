/*
 * Photo check results: waiting for a photo, error, or complete.
 */
package ru.zenrenix.www.candidate.candidatemain.domain

enum class PhotoInspectionStatus {
    WAITING_PHOTO,
    ERROR,
    COMPLETE,
}
