package ru.zenrenix.www.photoinspection.screen.domain

import android.net.Uri
import java.util.Optional

/**
 * The progress is shown until the first list of inspections arrives.
 */
data class PhotoInspectionState(
    val photoInspections: List<PhotoInspection> = emptyList(),
    val isCanSendPhotoInspections: Boolean = false,
    val isSendInspectionsProgressVisible: Boolean = true,
    val isNoInspectionPhotoVisible: Boolean = false,
    val currentPhotoInspection: PhotoInspection? = null,
    val isCameraPermissionsRequested: Boolean = false,
    val cameraUri: Optional<Uri> = Optional.empty()
)
