/*
 * Data for photo inspection: settings flags, versioned camera angles, the server's receipt of a
 * photo, and one outgoing photo part.
 */
package ru.zenrenix.www.core.data.network.photoinspection

import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoInspectionType
import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoPlaceholderKind

data class PhotoInspectionSettingsResponse(val isNeedPlan: Boolean, val isNeedExpress: Boolean)

data class CameraAngleResponse(
    val id: Int,
    val type: DBPhotoInspectionType,
    val name: String,
    val isNeed: Boolean,
    val placeholderKind: DBPhotoPlaceholderKind
)

data class CameraAnglesResponse(val version: Int, val cameraAngles: List<CameraAngleResponse>)

data class LastReceivedPhotoResponse(val photoId: Long, val receivedSize: Int)

/**
 * Plain class rather than data class, so instances compare by reference, the part ByteArray
 * included.
 */
class PhotoPartRequest(
    val photoId: Long,
    val cameraAngleRemoteId: Int,
    val type: DBPhotoInspectionType,
    val carId: Int,
    val totalSize: Int,
    val offset: Int,
    val part: ByteArray
)
