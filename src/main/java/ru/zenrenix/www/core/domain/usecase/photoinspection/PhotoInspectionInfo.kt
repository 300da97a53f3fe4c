/*
 * Holds three boolean flags as an immutable value with generated equality.
 */
package ru.zenrenix.www.core.domain.usecase.photoinspection

data class PhotoInspectionInfo(
    val isNeedPhotoInspection: Boolean,
    val isNeedPlan: Boolean,
    val isNeedExpress: Boolean
)
