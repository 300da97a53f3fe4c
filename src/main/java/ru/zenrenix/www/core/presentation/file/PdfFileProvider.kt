/*
 * Stores PDF bytes under a file name and returns a Uri.
 */
package ru.zenrenix.www.core.presentation.file

import android.net.Uri

interface PdfFileProvider {

    fun savePdf(fileName: String, content: ByteArray): Uri
}
