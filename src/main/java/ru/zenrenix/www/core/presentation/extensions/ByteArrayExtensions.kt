/*
 * Hashes a byte array with MD5 and returns the 16-byte digest as 32 lowercase hex characters. Any
 * failure is logged and gives an empty string.
 */
package ru.zenrenix.www.core.presentation.extensions

import java.security.MessageDigest
import ru.zenrenix.www.core.domain.LogUtils

fun ByteArray.getMD5Hash(): String =
    try {
        val md = MessageDigest.getInstance("MD5")
        md.update(this)
        val messageDigest = md.digest()
        val hexString = StringBuilder()
        for (byte in messageDigest) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, "ff". A single hex
            // digit gets a leading zero.
            var h = Integer.toHexString(0xFF and byte.toInt())
            while (h.length < 2) {
                h = "0$h"
            }
            hexString.append(h)
        }
        hexString.toString()
    } catch (e: Throwable) {
        LogUtils.error(e)
        ""
    }
