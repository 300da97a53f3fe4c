/*
 * Stores a Uri as its toString text and rebuilds it with Uri.parse; null maps to null in both
 * directions.
 */
package ru.zenrenix.www.core.data.database.converter

import android.net.Uri
import androidx.room.TypeConverter

class UriConverter {

    @TypeConverter
    fun uriToString(uri: Uri?): String? = uri?.toString()

    @TypeConverter
    fun stringToUri(value: String?): Uri? = value?.let(Uri::parse)
}
