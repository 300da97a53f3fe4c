/*
 * Access to media store entries by Uri: creating and deleting them, reading name, dimensions, size
 * and rotation, and opening them for reading or by mode.
 */
package ru.zenrenix.www.core.presentation.file

import android.content.res.AssetFileDescriptor
import android.net.Uri
import java.io.InputStream

interface MediaStoreProvider {

    fun insert(mediaType: MediaType, fileName: String, directory: String): Uri

    fun delete(uri: Uri)

    fun getMediaInfo(mediaType: MediaType, uri: Uri): MediaInfo

    fun getImageOrientation(uri: Uri): ImageOrientation

    fun getInputStream(uri: Uri): InputStream

    fun getAssetFileDescriptor(uri: Uri, mode: String): AssetFileDescriptor
}
