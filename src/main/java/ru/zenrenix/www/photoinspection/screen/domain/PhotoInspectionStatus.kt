/*
 * Stages of one inspection photo, from waiting for a shot through queued sending to complete or
 * failed.
 */
package ru.zenrenix.www.photoinspection.screen.domain

enum class PhotoInspectionStatus {
    WAITING_PHOTO,
    WAITING_SEND,
    IN_QUEUE,
    SENDING,
    COMPLETE,
    ERROR
}
