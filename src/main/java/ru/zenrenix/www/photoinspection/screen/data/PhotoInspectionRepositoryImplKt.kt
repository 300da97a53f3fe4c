/*
 * Converts stored photo-inspection entities into domain PhotoInspection objects and holds the
 * naming constants the repository uses for camera files. Each enum conversion is an exhaustive
 * when with no else branch. Adding a database constant therefore stops compilation until it is
 * mapped here.
 */
package ru.zenrenix.www.photoinspection.screen.data

import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoInspectionStatus
import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoInspectionType
import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoPlaceholderKind
import ru.zenrenix.www.core.data.database.entity.photoinspection.PhotoInspectionEntity
import ru.zenrenix.www.photoinspection.screen.domain.PhotoInspection
import ru.zenrenix.www.photoinspection.screen.domain.PhotoInspectionStatus
import ru.zenrenix.www.photoinspection.screen.domain.PhotoInspectionType
import ru.zenrenix.www.photoinspection.screen.domain.PhotoPlaceholderKind

/**
 * A String.format template; the repository fills %s with a millisecond timestamp.
 */
internal const val PHOTO_FILE_NAME_FORMAT = "%s.jpeg"
/**
 * The media-store directory that getCameraUri passes when inserting new images.
 */
internal const val DIRECTORY_PHOTO_INSPECTION = "photoinspection"

/**
 * langCode is passed to getCameraAngle to choose the camera-angle value. Arguments are passed by
 * position, so they must stay in the order of PhotoInspection's constructor parameters.
 */
internal fun PhotoInspectionEntity.toPhotoInspection(langCode: String): PhotoInspection {
    return PhotoInspection(
        id,
        type.toPhotoInspectionType(),
        status.toPhotoInspectionStatus(),
        photo,
        getCameraAngle(langCode),
        cameraAngleRemoteId,
        sendProgress,
        photoPlaceholderKind.toPlaceholderKind()
    )
}

/**
 * Each type maps to the domain constant of the same name.
 */
private fun DBPhotoInspectionType.toPhotoInspectionType(): PhotoInspectionType {
    return when (this) {
        DBPhotoInspectionType.PLAN -> PhotoInspectionType.PLAN
        DBPhotoInspectionType.EXPRESS -> PhotoInspectionType.EXPRESS
    }
}

/**
 * Each of the six stored statuses maps to the domain status of the same name, so the WAITING_PHOTO
 * through ERROR lifecycle is kept one to one.
 */
private fun DBPhotoInspectionStatus.toPhotoInspectionStatus(): PhotoInspectionStatus {
    return when (this) {
        DBPhotoInspectionStatus.WAITING_PHOTO -> PhotoInspectionStatus.WAITING_PHOTO
        DBPhotoInspectionStatus.WAITING_SEND -> PhotoInspectionStatus.WAITING_SEND
        DBPhotoInspectionStatus.IN_QUEUE -> PhotoInspectionStatus.IN_QUEUE
        DBPhotoInspectionStatus.SENDING -> PhotoInspectionStatus.SENDING
        DBPhotoInspectionStatus.COMPLETE -> PhotoInspectionStatus.COMPLETE
        DBPhotoInspectionStatus.ERROR -> PhotoInspectionStatus.ERROR
    }
}

/**
 * Each stored placeholder kind, UNKNOWN included, maps to the domain kind of the same name.
 */
private fun DBPhotoPlaceholderKind.toPlaceholderKind(): PhotoPlaceholderKind {
    return when (this) {
        DBPhotoPlaceholderKind.UNKNOWN -> PhotoPlaceholderKind.UNKNOWN
        DBPhotoPlaceholderKind.FORWARD -> PhotoPlaceholderKind.FORWARD
        DBPhotoPlaceholderKind.BEHIND -> PhotoPlaceholderKind.BEHIND
        DBPhotoPlaceholderKind.LEFT -> PhotoPlaceholderKind.LEFT
        DBPhotoPlaceholderKind.RIGHT -> PhotoPlaceholderKind.RIGHT
        DBPhotoPlaceholderKind.DRIVER -> PhotoPlaceholderKind.DRIVER
    }
}
