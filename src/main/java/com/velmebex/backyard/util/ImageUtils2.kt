/*
 * Turns an image URI into a downscaled, rotated JPEG in the app's external cache, and maps file
 * paths back to URIs. compressPixel calls getCompressBitmap, which picks a sample size that keeps
 * both sides within 2000px, decodes the image, and then either forces landscape or applies the
 * EXIF rotation from getExifRotation. Before Android N, getExifRotation needs getPathFromUri to
 * get a file path. Cache files carry a caller prefix plus a timestamp, and deleteCacheFile removes
 * them by that same prefix.
 */
package com.velmebex.backyard.util

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface

import com.velmebex.backyard.attendance.R
import com.velmebex.core.app.AppHolder
import com.velmebex.core.app.ExpressApplication

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ImageUtils2 {

    /**
     * File URIs and URIs with no scheme give their path. Content URIs give the DATA column of the
     * first MediaStore row. Any other scheme, a null cursor, no rows or a missing column gives
     * null.
     */
    private fun getPathFromUri(uri: Uri?): String? {
        if (uri == null) {
            return null
        }
        val scheme = uri.scheme
        var data: String? = null
        when {
            scheme == null -> data = uri.path
            ContentResolver.SCHEME_FILE == scheme -> data = uri.path
            ContentResolver.SCHEME_CONTENT == scheme -> {
                val proj = arrayOf(MediaStore.Images.Media.DATA)
                val cursor = AppHolder.applicationContext().getContentResolver().query(uri, proj, null, null, null)
                if (cursor != null) {
                    cursor.use {
                        if (cursor.moveToFirst()) {
                            val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                            if (index > -1) {
                                data = cursor.getString(index)
                            }
                        }
                    }
                }
            }
        }
        return data
    }

    /**
     * Returns 90, 180 or 270 for the matching EXIF orientation tags. It returns 0 for any other
     * value, a missing tag, an unopenable URI or an IOException.
     */
    private fun getExifRotation(path: Uri): Int {
        try {
            val imageOrientation: Int?
            val exif = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val inputStream = ExpressApplication.instance().applicationContext.contentResolver.openInputStream(path)
                inputStream?.use { ExifInterface(it) }
            } else {
                getPathFromUri(path)?.let { ExifInterface(it) }
            }
            imageOrientation = exif?.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)
            return if (imageOrientation == ExifInterface.ORIENTATION_ROTATE_90){
                90
            } else if (imageOrientation == ExifInterface.ORIENTATION_ROTATE_180){
                180
            } else if (imageOrientation == ExifInterface.ORIENTATION_ROTATE_270){
                270
            } else {
                0
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * A portrait bitmap (taller than wide) is turned a quarter turn counter-clockwise into
     * landscape, so 3000x4000 becomes 4000x3000. Square and landscape bitmaps keep their
     * orientation.
     */
    private fun rotateIfPortrait(file: Bitmap): Bitmap {
        val matrix = Matrix()
        val imgHeight = file.height
        val imgWidth = file.width
        matrix.setRotate(
            if (imgHeight > imgWidth) {
                -90f
            } else {
                0f
            }
        )
        return Bitmap.createBitmap(file, 0, 0, imgWidth, imgHeight, matrix, true)
    }

    private fun rotateBitmap(angle: Int, bitmap: Bitmap): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Returns the JPEG file, or null when decoding failed or compress reported failure. Quality is
     * 100 for a full-size decode (sample size 1) and 95 when the image was downsampled.
     */
    fun compressPixel(filePath: Uri, cachePrefix: String, isRotate: Boolean = true): File? {
        val (sampleSize, bitmap) = getCompressBitmap(filePath, isRotate)
        if (bitmap == null) {
            return null
        }
        // The timestamp keeps repeated calls with the same prefix from overwriting each other.
        val file = File(ExpressApplication.instance().externalCacheDir?.absolutePath + File.separator +
                "${cachePrefix}_${System.currentTimeMillis()}.jpg")

        return BufferedOutputStream(FileOutputStream(file)).use {
            val quality = if (sampleSize <= 1) 100 else 95
            return@use bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it).also { _ ->
                it.flush()
            }
        }.run {
            if (this) file else null
        }
    }

    /**
     * Without this guard, startsWith would match every file and clear the whole cache directory. A
     * missing or unlistable directory makes the call do nothing.
     */
    fun deleteCacheFile(cachePrefix: String) {
        if (cachePrefix.isEmpty()) {
            return
        }
        val cacheDir = ExpressApplication.instance().externalCacheDir ?: return
        val files = cacheDir.listFiles() ?: return
        files
            .filter { it.name.startsWith(cachePrefix) }
            .forEach { it.delete() }
    }

    /**
     * Returns the sample size together with the bitmap. A decode or rotation exception shows a
     * failure toast and leaves the bitmap null. Bounds-only decodes choose the size, then one full
     * decode uses it.
     */
    fun getCompressBitmap(fileUri: Uri, isRotate: Boolean = true): Pair<Int, Bitmap?> {
        val option = BitmapFactory.Options()
        option.inJustDecodeBounds = true
        var sampleSize = 1
        val pfd = ExpressApplication.instance().contentResolver?.openFileDescriptor(fileUri, "r")

        if (option.outHeight > 2000 || option.outWidth > 2000) {
            sampleSize = 2
        }
        return pfd.use {
            val bitmap: Bitmap?
            val fd = it?.fileDescriptor
            BitmapFactory.decodeFileDescriptor(fd, null, option)
            // Raise the sample size until both decoded sides fit within 2000px
            while (option.outHeight > 2000 || option.outWidth > 2000) {
                // Steps of 2 from a start of 1 give 3, 5, 7. A 4000x3000 image first reports width
                // 4000, so sampleSize becomes 3, and the re-read width of at most 2000 ends the
                // loop.
                sampleSize += 2
                option.inSampleSize = sampleSize
                BitmapFactory.decodeFileDescriptor(fd, null, option)
            }
            option.inJustDecodeBounds = false
            option.inSampleSize = sampleSize
            bitmap = try {
                val source = BitmapFactory.decodeFileDescriptor(fd, null, option)
                // True forces landscape by shape alone and ignores EXIF. False applies the EXIF
                // rotation instead.
                if (isRotate) {
                    rotateIfPortrait(source)
                } else {
                    rotateBitmap(getExifRotation(fileUri), source)
                }
            } catch (e: java.lang.Exception) {
                Toast.makeText(ExpressApplication.instance(),
                    ExpressApplication.instance().getString(R.string.failed),Toast.LENGTH_SHORT).show()
                null
            }
            Pair(sampleSize, bitmap)
        }
    }

    /**
     * Empty input gives null, and strings starting with content or file are parsed as they are.
     * Any other string is treated as a file path. A MediaStore images row with that DATA value
     * gives its id URI; otherwise a FileProvider URI is built.
     */
    fun getImageContentUri(path: String): Uri? {
        if (TextUtils.isEmpty(path)) {
            return null
        }
        if (path.startsWith("content") || path.startsWith("file")) {
            return Uri.parse(path)
        }
        val context = ExpressApplication.instance().applicationContext
        val cursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media._ID),
            MediaStore.Images.Media.DATA + "=? ",
            arrayOf(path),
            null
        )
        return if (cursor != null && cursor.moveToFirst()) {
            val index = cursor.getColumnIndex(MediaStore.MediaColumns._ID)
            val id = cursor.getInt(index)
            cursor.close()
            val baseUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            return Uri.withAppendedPath(baseUri, "" + id)
        } else {
            cursor?.close()
            // The package name is the authority, so the manifest's FileProvider must declare it
            // with a path covering the file, or getUriForFile throws.
            return FileProvider.getUriForFile(
                context,
                "${ExpressApplication.instance().packageName}",
                File(path),
            )
        }
    }


}
