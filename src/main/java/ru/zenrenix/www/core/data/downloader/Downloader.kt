/*
 * Starts a download of a URL to a named file and returns an id for it.
 */
package ru.zenrenix.www.core.data.downloader

interface Downloader {

    fun download(url: String, fileName: String, title: String): Long
}
