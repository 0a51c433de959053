package com.velmebex.backyard.attendance.work

import android.graphics.Bitmap
import java.io.File

object ImageUtils {
    /** Writes the bitmap to [path] (its folder made if needed); false when that fails. */
    fun save(bitmap: Bitmap, path: String, format: Bitmap.CompressFormat): Boolean = try {
        val file = File(path)
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(format, 100, it) }
    } catch (e: Exception) {
        false
    }
}
