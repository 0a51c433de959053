/*
 * Shrinks images that are over 2000 px on a side, can rotate them, and writes them as JPEG files
 * into the app's external cache directory. The file-path version of compressPixel decodes through
 * decodeScaledBitmap and never rotates. The Uri version decodes through getCompressBitmap, which
 * reads through the content resolver and then rotates by a portrait rule or by the EXIF angle.
 * Both decoders return the sample size with the bitmap, and the writer uses it to pick JPEG
 * quality 95 for sampled images and 100 otherwise. A failed decode or compress gives null.
 */
package com.velmebex.tools.images

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.provider.MediaStore

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ImageCompressor {
    fun compressPixel(context: Context, filePath: String): File? {
        val (inSampleSize, bitmap) = decodeScaledBitmap(filePath)
        if (bitmap != null) {
            // The name is the current millis, "_", the source file name and ".jpg", so photo.png
            // becomes <millis>_photo.png.jpg.
            val destFile = File(
                context.externalCacheDir?.absolutePath + File.separator + System.currentTimeMillis() + "_" + File(filePath).name + ".jpg"
            )
            // use closes the stream even if compress throws; the block's value is compress's own
            // success flag.
            val isSuccess = BufferedOutputStream(FileOutputStream(destFile)).use { bos ->
                val success = bitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    if (inSampleSize > 1) 95 else 100,
                    bos
                )
                bos.flush()
                success
            }
            // The file is returned only when compress reports success; otherwise the method falls
            // through to null.
            if (isSuccess) {
                return destFile
            }
        }
        return null
    }

    /**
     * A bounds-only pass reads the size, the loop raises the sample size and reads the bounds
     * again until both sides are at most 2000, then one full decode runs with that sample size.
     */
    private fun decodeScaledBitmap(
        filePath: String,
        context: Context? = null
    ): Pair<Int, Bitmap?> {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        var bitmap: Bitmap?
        var inSampleSize = 1
        bitmap = BitmapFactory.decodeFile(filePath, options)
        // The 2 set here is raised to 4 by the loop before any sampled read, so the sampled sizes
        // tried are 4, 6, 8 and so on; an image of 1500 by 1800 skips both and keeps sample 1.
        if (options.outHeight > 2000 || options.outWidth > 2000) {
            inSampleSize = 2
        }
        while (options.outHeight > 2000 || options.outWidth > 2000) {
            inSampleSize += 2
            options.inSampleSize = inSampleSize
            bitmap = BitmapFactory.decodeFile(filePath, options)
        }
        // Bounds mode must be turned off, or this decode would return no pixels.
        options.inJustDecodeBounds = false
        options.inSampleSize = inSampleSize
        bitmap = BitmapFactory.decodeFile(filePath, options)
        return Pair(inSampleSize, bitmap)
    }

    /**
     * Uses the same sampling steps as decodeScaledBitmap, but on a file descriptor opened
     * read-only; use closes the descriptor after every decode has finished.
     */
    fun getCompressBitmap(
        fileUri: Uri,
        context: Context,
        isRotate: Boolean = true
    ): Pair<Int, Bitmap?> {
        var bitmap: Bitmap? = null
        var inSampleSize = 1
        val option = BitmapFactory.Options()
        option.inJustDecodeBounds = true
        var fileDescriptor: ParcelFileDescriptor? = null
        val descriptor = context.contentResolver?.openFileDescriptor(fileUri, "r")
        descriptor.use {
            fileDescriptor = it
            bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor?.fileDescriptor, null, option)
            if (option.outHeight > 2000 || option.outWidth > 2000) {
                inSampleSize = 2
            }
            while (option.outHeight > 2000 || option.outWidth > 2000) {
                inSampleSize += 2
                option.inSampleSize = inSampleSize
                bitmap = BitmapFactory.decodeFileDescriptor(
                    fileDescriptor?.fileDescriptor,
                    null,
                    option
                )
            }
            option.inJustDecodeBounds = false
            option.inSampleSize = inSampleSize
            // Any exception in the final decode or the rotation gives a null bitmap, yet the
            // sample size found so far is still returned.
            bitmap = try {
                val bmp = BitmapFactory.decodeFileDescriptor(
                    fileDescriptor?.fileDescriptor,
                    null,
                    option
                )
                // isRotate picks the width-versus-height rule in rotate; otherwise the EXIF angle
                // is used, and that call's non-IO exceptions are also caught here.
                if (isRotate) rotate(bmp) else rotateByAngle(getExifRotation(fileUri, context), bmp)
            } catch (e: Exception) {
                null
            }
        }
        return Pair(inSampleSize, bitmap)
    }

    /**
     * 获取EXIF方向
     *
     * @return 方向信息
     */
    private fun getExifRotation(path: Uri, context: Context): Int {
        var angle = 0
        try {
            // From API 24 the EXIF data is read from a content descriptor; older versions need a
            // file path from getRealFilePath.
            val exif =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) context.contentResolver.openFileDescriptor(
                    path,
                    "r",
                    null
                ).use { pfd -> ExifInterface(pfd?.fileDescriptor) }
                else ExifInterface(getRealFilePath(path, context))
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            // Only the three plain rotation values map to an angle; normal, mirrored or missing
            // orientations leave it at 0.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> angle = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> angle = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> angle = 270
                else -> {}
            }
        } catch (e: IOException) {
            // An IOException is logged, and the angle stays 0, so the image is not rotated.
            e.printStackTrace()
        }
        return angle
    }

    /**
     * Draws the bitmap through a rotation matrix with filtering into a new bitmap, whose size
     * matches the turned image.
     */
    private fun rotateByAngle(angle: Int, bitmap: Bitmap): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle.toFloat())
        return Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
    }


    /**
     * A null or "file" scheme returns the URI path, and a null URI gives null. A "content" URI
     * reads the MediaStore DATA column of the first row. No row, no such column or any other
     * scheme gives null.
     */
    fun getRealFilePath(uri: Uri?, context: Context? = null): String? {
        return when (uri?.scheme) {
            null -> uri?.path
            "file" -> uri?.path
            "content" -> {
                val ss = arrayOf(MediaStore.Images.Media.DATA)
                context!!.contentResolver.query(uri!!, ss, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val columnIndex: Int = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                        if (columnIndex > -1) {
                            cursor.getString(columnIndex)
                        } else {
                            null
                        }
                    } else null
                }
            }
            else -> null
        }
    }

    /**
     * A portrait bitmap turns by -90 degrees, so 3000 by 4000 becomes 4000 by 3000; square and
     * landscape bitmaps keep their orientation but are still copied.
     */
    fun rotate(file: Bitmap): Bitmap {
        val matrix = Matrix();
        matrix.setRotate(if (file.height > file.width) -90f else 0f);
        return Bitmap.createBitmap(file, 0, 0, file.width, file.height, matrix, true);
    }

    /**
     * Writes to the cache as <millis>.jpg with the same quality rule as the file-path version, and
     * rotates by the portrait rule unless isRotate is false.
     */
    fun compressPixel(
        context: Context,
        filePath: Uri,
        isRotate: Boolean = true
    ): File? {
        val (inSampleSize, bitmap) = getCompressBitmap(filePath, context, isRotate)
        if (bitmap != null) {
            val destFile = File(
                context.externalCacheDir?.absolutePath + File.separator + System.currentTimeMillis() + ".jpg"
            )
            val isSuccess = BufferedOutputStream(FileOutputStream(destFile)).use { bos ->
                val success = bitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    if (inSampleSize > 1) 95 else 100,
                    bos
                )
                bos.flush()
                success
            }
            if (isSuccess) {
                return destFile
            }
        }
        return null
    }
}
