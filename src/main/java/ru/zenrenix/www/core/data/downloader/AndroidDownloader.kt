/*
 * Implements Downloader with Android's DownloadManager. Each call queues a request that the system
 * carries out, saving into the app's external Downloads directory under the given name and showing
 * a notification while it runs and once it completes.
 */
package ru.zenrenix.www.core.data.downloader

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class AndroidDownloader @Inject constructor(
    @ApplicationContext private val context: Context
) : Downloader {

    /**
     * Looked up once per instance from the application context.
     */
    private val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    override fun download(url: String, fileName: String, title: String): Long {
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(title)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName)
        // The returned id is the one DownloadManager uses to query or remove this download.
        return downloadManager.enqueue(request)
    }
}
