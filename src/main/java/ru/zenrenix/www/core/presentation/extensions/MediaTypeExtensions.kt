/*
 * Maps each MediaType to MediaStore collection URIs and column names, so that query and insert
 * code need not branch on the type itself. From Android Q on, collection URIs come from the
 * volume-named getContentUri overload; on older versions they are the legacy EXTERNAL_CONTENT_URI
 * constants, and readable and writable URIs are then identical. Every when is an exhaustive
 * expression over the enum, so adding a MediaType value stops compilation until each mapping
 * handles it.
 */
package ru.zenrenix.www.core.presentation.extensions

import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.provider.MediaStore.Audio
import android.provider.MediaStore.Images
import android.provider.MediaStore.VOLUME_EXTERNAL
import android.provider.MediaStore.VOLUME_EXTERNAL_PRIMARY
import android.provider.MediaStore.Video

import ru.zenrenix.www.core.presentation.file.MediaType

/**
 * This URI is for reading. On Q and later, VOLUME_EXTERNAL spans every external volume, not only
 * the primary one.
 */
fun MediaType.getReadableMediaCollectionUri(): Uri {
    // VOLUME_EXTERNAL and VOLUME_EXTERNAL_PRIMARY exist only from API 29, so this check guards
    // their use.
    return if (SDK_INT >= Build.VERSION_CODES.Q) {
        when (this) {
            MediaType.IMAGE -> Images.Media.getContentUri(VOLUME_EXTERNAL)
            MediaType.VIDEO -> Video.Media.getContentUri(VOLUME_EXTERNAL)
            MediaType.AUDIO -> Audio.Media.getContentUri(VOLUME_EXTERNAL)
        }
    } else {
        when (this) {
            MediaType.IMAGE -> Images.Media.EXTERNAL_CONTENT_URI
            MediaType.VIDEO -> Video.Media.EXTERNAL_CONTENT_URI
            MediaType.AUDIO -> Audio.Media.EXTERNAL_CONTENT_URI
        }
    }
}

/**
 * This URI is for inserting. From Q on, it targets the single primary external volume rather than
 * the combined external view used for reading.
 */
fun MediaType.getWritableMediaCollectionUri(): Uri {
    return if (SDK_INT >= Build.VERSION_CODES.Q) {
        when (this) {
            MediaType.IMAGE -> Images.Media.getContentUri(VOLUME_EXTERNAL_PRIMARY)
            MediaType.VIDEO -> Video.Media.getContentUri(VOLUME_EXTERNAL_PRIMARY)
            MediaType.AUDIO -> Audio.Media.getContentUri(VOLUME_EXTERNAL_PRIMARY)
        }
    } else {
        when (this) {
            MediaType.IMAGE -> Images.Media.EXTERNAL_CONTENT_URI
            MediaType.VIDEO -> Video.Media.EXTERNAL_CONTENT_URI
            MediaType.AUDIO -> Audio.Media.EXTERNAL_CONTENT_URI
        }
    }
}

/**
 * Each branch resolves to a constant inherited from the shared MediaColumns or BaseColumns
 * interfaces, so the branches yield equal strings. The suppression silences warnings for
 * deprecated constants.
 */
@Suppress("DEPRECATION")
fun MediaType.getColumnId(): String {
    return when (this) {
        MediaType.IMAGE -> Images.Media._ID
        MediaType.VIDEO -> Video.Media._ID
        MediaType.AUDIO -> Audio.Media._ID
    }
}

@Suppress("DEPRECATION")
fun MediaType.getColumnDisplayName(): String {
    return when (this) {
        MediaType.IMAGE -> Images.Media.DISPLAY_NAME
        MediaType.VIDEO -> Video.Media.DISPLAY_NAME
        MediaType.AUDIO -> Audio.Media.DISPLAY_NAME
    }
}

/**
 * RELATIVE_PATH is a MediaStore column only from Android Q on.
 */
@Suppress("DEPRECATION")
fun MediaType.getColumnRelativePath(): String {
    return when (this) {
        MediaType.IMAGE -> Images.Media.RELATIVE_PATH
        MediaType.VIDEO -> Video.Media.RELATIVE_PATH
        MediaType.AUDIO -> Audio.Media.RELATIVE_PATH
    }
}

/**
 * DATA holds the absolute file path and has been deprecated since Android Q.
 */
@Suppress("DEPRECATION")
fun MediaType.getColumnData(): String {
    return when (this) {
        MediaType.IMAGE -> Images.Media.DATA
        MediaType.VIDEO -> Video.Media.DATA
        MediaType.AUDIO -> Audio.Media.DATA
    }
}

@Suppress("DEPRECATION")
fun MediaType.getColumnSize(): String {
    return when (this) {
        MediaType.IMAGE -> Images.Media.SIZE
        MediaType.VIDEO -> Video.Media.SIZE
        MediaType.AUDIO -> Audio.Media.SIZE
    }
}

@Suppress("DEPRECATION")
fun MediaType.getColumnWidth(): String {
    return when (this) {
        MediaType.IMAGE -> Images.Media.WIDTH
        MediaType.VIDEO -> Video.Media.WIDTH
        MediaType.AUDIO -> Audio.Media.WIDTH
    }
}

@Suppress("DEPRECATION")
fun MediaType.getColumnHeight(): String {
    return when (this) {
        MediaType.IMAGE -> Images.Media.HEIGHT
        MediaType.VIDEO -> Video.Media.HEIGHT
        MediaType.AUDIO -> Audio.Media.HEIGHT
    }
}
