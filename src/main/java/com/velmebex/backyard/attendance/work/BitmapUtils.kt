/*
 * Shrinks a large image file and writes it as a JPEG into the app's external cache directory.
 * getCompressBitmap picks a sample size from the image bounds alone and then decodes once at that
 * size. compressPixel takes that scale and bitmap and chooses the JPEG quality from the scale.
 */
package com.velmebex.backyard.attendance.work

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.velmebex.core.app.AppHolder
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapUtils {
    private fun getCompressBitmap(
        filePath: String,
        mContext: Context? = null
    ): Pair<Int, Bitmap?> {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // Only reads the width and height into options; no pixels are decoded. If the file cannot
        // be decoded, both stay negative, the loop below never runs, and the returned bitmap is
        // null.
        BitmapFactory.decodeFile(filePath, options)
        var scale = 1
        if (options.outHeight > 2000 || options.outWidth > 2000) {
            scale =
                2
        }
        // Each pass re-reads the bounds at the larger sample size. An image 2500px tall sets scale
        // to 2, enters the loop, and is re-measured at sample size 4.
        while (options.outHeight > 2000 || options.outWidth > 2000) {
            scale += 2

            options.inSampleSize = scale
            BitmapFactory.decodeFile(filePath, options)
        }
        options.inJustDecodeBounds = false
        options.inSampleSize = scale
        val bitmap: Bitmap? = BitmapFactory.decodeFile(filePath, options)
        return Pair(scale, bitmap)
    }

    @Throws(IOException::class)
    fun compressPixel(filePath: String): File? {
        var file: File?
        val pair = getCompressBitmap(filePath)
        val scale = pair.first
        val bitmap = pair.second
        // A null bitmap skips writing, and the method returns null.
        bitmap?.let {
            file =
                File("${AppHolder.applicationContext().externalCacheDir?.absolutePath}${File.separator}${System.currentTimeMillis()}.jpg")
            var bos: BufferedOutputStream? = null
            try {
                bos = BufferedOutputStream(FileOutputStream(file!!))
                val flag =
                    (bitmap?.compress(
                        Bitmap.CompressFormat.JPEG,
                        if (scale > 1) 95 else 100,
                        bos
                    ))
                bos.flush()
                // The file is returned only when compress reports success. Any IOException from
                // opening or writing propagates, and the finally block still closes the stream.
                if (flag == true) return file
            } finally {
                bos?.close()
            }
        }
        return null
    }
}
