/*
 * Provides Context helpers for resource URIs, toasts, private app files, image copying and unit
 * conversion. Files are written to and read from the app's private files directory. saveFile,
 * getFiles and getFileHash catch their errors and return nothing, an empty list or an empty
 * string. copyImage lets its exceptions propagate to the caller.
 */
package ru.zenrenix.www.core.presentation.extensions

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.TypedValue
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.AnyRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.concurrent.ExecutionException
import ru.zenrenix.www.core.domain.LogUtils

fun Context.getResourceUri(@AnyRes resource: Int): Uri {
    val res = resources
    return Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(res.getResourcePackageName(resource))
        .appendPath(res.getResourceTypeName(resource))
        .appendPath(res.getResourceEntryName(resource))
        .build()
}

@Deprecated(message = "Use MainActivityRouter.showSnackBar()")
fun Context.showToastLong(message: String, pos: Int = 0) {
    val toast = Toast.makeText(this, message, Toast.LENGTH_LONG)
    toast.setGravity(
        if (pos == -1) Gravity.TOP else if (pos == 0) Gravity.CENTER else Gravity.BOTTOM,
        0,
        0
    )
    toast.show()
}

fun Context.saveFile(fileName: String, fileBody: ByteArray) {
    try {
        // MODE_PRIVATE replaces any existing file with the same name, and use closes the stream
        // even when write throws.
        openFileOutput(
            fileName,
            Context.MODE_PRIVATE
        ).use { os -> os.write(fileBody) }
    } catch (e: Throwable) {
        LogUtils.error(e)
    }
}

fun Context.getFiles(extension: String): List<File> {
    return try {
        // The extension is everything after the first dot, so "a.tar.gz" matches "tar.gz" and not
        // "gz". A null listing becomes an empty list.
        filesDir.listFiles { _: File?, file: String ->
            file.substringAfter(
                FILE_EXTENSION_DELIMITER
            ) == extension
        }?.toList() ?: emptyList()

    } catch (e: Throwable) {
        emptyList()
    }
}

fun Context.getFileHash(fileName: String): String =
    try {
        openFileInput(fileName).use { fis ->
            val data = ByteArray(fis.available())
            fis.read(data)
            return data.getMD5Hash()
        }
    } catch (e: Throwable) {
        LogUtils.error(e)
        ""
    }

@Throws(FileNotFoundException::class, InterruptedException::class, ExecutionException::class)
fun Context.copyImage(image: Uri, width: Int, height: Int, destinationPath: String, quality: Int = 95) {
    FileOutputStream(destinationPath).use { os ->
        val futureTarget = Glide.with(this)
            .asBitmap()
            .load(image)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .format(DecodeFormat.PREFER_RGB_565)
            .submit(width, height)
        // get() blocks until Glide has decoded the image at the requested size, so call this off
        // the main thread. No disk cache is used, and RGB_565 is preferred to halve bitmap memory.
        val myBitmap = futureTarget.get()
        myBitmap.compress(Bitmap.CompressFormat.JPEG, quality, os)
        // Clearing the target hands the bitmap back to Glide once it has been compressed into the
        // file.
        Glide.with(this).clear(futureTarget)
    }
}

/**
 * The result is truncated: 10 dp at density 2.75 gives 27.5, which is returned as 27.
 */
fun Context.dpToPixel(dp: Int): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        resources.displayMetrics
    ).toInt()
}

/**
 * Unlike dpToPixel, this returns the float without rounding.
 */
fun Context.spToPixel(sp: Int): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        sp.toFloat(),
        resources.displayMetrics
    )
}

private const val FILE_EXTENSION_DELIMITER = '.'
