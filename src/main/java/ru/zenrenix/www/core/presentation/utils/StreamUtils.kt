/*
 * Copies all remaining bytes to outputStream and returns the count, closing neither stream.
 */
package ru.zenrenix.www.core.presentation.utils

import java.io.InputStream
import java.io.OutputStream

fun InputStream.copyFile(outputStream: OutputStream): Long = copyTo(outputStream)
