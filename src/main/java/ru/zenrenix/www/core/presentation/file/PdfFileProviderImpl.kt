/*
 * Writes PDF bytes into the app's pdf folder and shares them through FileProvider.
 */
package ru.zenrenix.www.core.presentation.file

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject

private const val PDF_DIRECTORY = "pdf"

class PdfFileProviderImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : PdfFileProvider {

    override fun savePdf(fileName: String, content: ByteArray): Uri {
        val directory = File(context.filesDir, PDF_DIRECTORY).apply { mkdirs() }
        // Only the last name segment is kept, so a/b/report.pdf becomes report.pdf inside the pdf
        // folder. An existing file is overwritten.
        val file = File(directory, File(fileName).name)
        file.writeBytes(content)
        return FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    }
}
