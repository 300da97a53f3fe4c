/*
 * Implements media store access with the content resolver. insert files a new entry in the type's
 * public directory. Queries take the first row of the Uri and read columns by name through two
 * private helpers that turn absent or null columns into null. Orientation uses the row's column
 * first and the file's EXIF tag second.
 */
package ru.zenrenix.www.core.presentation.file

import android.content.ContentResolver
import android.content.ContentValues
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.File
import java.io.InputStream
import javax.inject.Inject
import ru.zenrenix.www.core.presentation.extensions.getColumnData
import ru.zenrenix.www.core.presentation.extensions.getColumnDisplayName
import ru.zenrenix.www.core.presentation.extensions.getColumnHeight
import ru.zenrenix.www.core.presentation.extensions.getColumnRelativePath
import ru.zenrenix.www.core.presentation.extensions.getColumnSize
import ru.zenrenix.www.core.presentation.extensions.getColumnWidth
import ru.zenrenix.www.core.presentation.extensions.getWritableMediaCollectionUri

class MediaStoreProviderImpl @Inject constructor(
    private val contentResolver: ContentResolver
) : MediaStoreProvider {

    /**
     * The display name is the file name and the MIME type comes from its extension, so photo.jpg
     * is looked up as jpg. When no type is found, the column is left out.
     */
    @Suppress("DEPRECATION")
    override fun insert(mediaType: MediaType, fileName: String, directory: String): Uri {
        val values = ContentValues().apply {
            put(mediaType.getColumnDisplayName(), fileName)
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substringAfterLast('.', ""))?.let {
                put(MediaStore.MediaColumns.MIME_TYPE, it)
            }
        }
        // From Q on, the entry gets a relative path such as Pictures/<directory>. Before Q, the
        // directory under the public folder is created and the absolute file path is stored
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(mediaType.getColumnRelativePath(), "${mediaType.publicDirectory()}/$directory")
        } else {
            val dir = File(Environment.getExternalStoragePublicDirectory(mediaType.publicDirectory()), directory)
            dir.mkdirs()
            values.put(mediaType.getColumnData(), File(dir, fileName).absolutePath)
        }
        // A null Uri from the resolver becomes an IllegalArgumentException naming the file.
        return requireNotNull(contentResolver.insert(mediaType.getWritableMediaCollectionUri(), values)) {
            "MediaStore did not create $fileName"
        }
    }

    override fun delete(uri: Uri) {
        contentResolver.delete(uri, null, null)
    }

    override fun getMediaInfo(mediaType: MediaType, uri: Uri): MediaInfo {
        contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                // A width, height or size of 0 or below counts as unknown. No cursor or no row
                // gives an all-null MediaInfo.
                return MediaInfo(
                    displayName = cursor.stringOrNull(mediaType.getColumnDisplayName()),
                    width = cursor.longOrNull(mediaType.getColumnWidth())?.toInt()?.takeIf { it > 0 },
                    height = cursor.longOrNull(mediaType.getColumnHeight())?.toInt()?.takeIf { it > 0 },
                    size = cursor.longOrNull(mediaType.getColumnSize())?.takeIf { it > 0 }
                )
            }
        }
        return MediaInfo(displayName = null, width = null, height = null, size = null)
    }

    @Suppress("DEPRECATION")
    override fun getImageOrientation(uri: Uri): ImageOrientation {
        val degrees = contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.longOrNull(MediaStore.Images.Media.ORIENTATION)?.toInt() else null
        }
        // A value from the row wins. Otherwise EXIF is read, which needs API 24 because the
        // InputStream constructor of ExifInterface appeared there.
        if (degrees != null) return ImageOrientation.fromDegrees(degrees)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return ImageOrientation.ORIENTATION_0
        val exifOrientation = getInputStream(uri).use {
            ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        }
        // Flipped or transposed EXIF values, like a missing tag, map to ORIENTATION_0.
        return when (exifOrientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> ImageOrientation.ORIENTATION_90
            ExifInterface.ORIENTATION_ROTATE_180 -> ImageOrientation.ORIENTATION_180
            ExifInterface.ORIENTATION_ROTATE_270 -> ImageOrientation.ORIENTATION_270
            else -> ImageOrientation.ORIENTATION_0
        }
    }

    /**
     * Both openers turn a null from the resolver into an IllegalArgumentException.
     */
    override fun getInputStream(uri: Uri): InputStream =
        requireNotNull(contentResolver.openInputStream(uri)) { "Cannot open $uri" }

    override fun getAssetFileDescriptor(uri: Uri, mode: String): AssetFileDescriptor =
        requireNotNull(contentResolver.openAssetFileDescriptor(uri, mode)) { "Cannot open $uri" }

    private fun MediaType.publicDirectory(): String = when (this) {
        MediaType.IMAGE -> Environment.DIRECTORY_PICTURES
        MediaType.VIDEO -> Environment.DIRECTORY_MOVIES
        MediaType.AUDIO -> Environment.DIRECTORY_MUSIC
    }

    /**
     * getColumnIndex returns -1 for an absent column, which yields null just as a null value does.
     */
    private fun Cursor.stringOrNull(column: String): String? =
        getColumnIndex(column).takeIf { it >= 0 && !isNull(it) }?.let { getString(it) }

    private fun Cursor.longOrNull(column: String): Long? =
        getColumnIndex(column).takeIf { it >= 0 && !isNull(it) }?.let { getLong(it) }
}
