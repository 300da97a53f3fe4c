/*
 * Media facts read from a query, each null when unknown.
 */
package ru.zenrenix.www.core.presentation.file

data class MediaInfo(
    val displayName: String?,
    val width: Int?,
    val height: Int?,
    val size: Long?
)
