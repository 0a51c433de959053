/*
 * Converts an image Uri into a File or absolute path on Dispatchers.Default, either compressed
 * through ImageUtils2.compressPixel or taken from the Uri's path.
 */
package com.velmebex.backyard.util

import android.net.Uri
import java.io.File
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageUploadHelper {

    suspend fun imageUri2File(
        filePath: Uri,
        cachePrefix: String = "",
        withCompress: Boolean = true,
    ): File? {
        // Adds Dispatchers.Default to the caller's context, keeping its other elements.
        return withContext(coroutineContext + Dispatchers.Default) {
            if (withCompress) {
                ImageUtils2.compressPixel(filePath, cachePrefix, false)
            } else {
                File(filePath.path)
            }
        }
    }

    /**
     * Compression defaults to off here, unlike imageUri2File; a null File gives a null path.
     */
    suspend fun imageUri2Path(
        filePath: Uri,
        cachePrefix: String = "",
        withCompress: Boolean = false
    ): String? {
        val imageFile = imageUri2File(filePath, cachePrefix, withCompress)
        return imageFile?.absolutePath
    }

}
