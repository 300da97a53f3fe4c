package ru.zenrenix.www.photoinspection.screen.domain

import android.net.Uri

/**
 * One camera angle of the car inspection and the photo taken for it.
 */
data class PhotoInspection(
    val id: Long,
    val type: PhotoInspectionType,
    val status: PhotoInspectionStatus,
    val photo: Uri?,
    val cameraAngle: String,
    val cameraAngleRemoteId: Int,
    val sendProgress: Int,
    val placeholderKind: PhotoPlaceholderKind
)
